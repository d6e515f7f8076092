/*
 * Holds the account list and the chosen currency, and turns each account into a row label, a
 * formatted balance and a linked flag. The chosen currency starts as the linked one and changes
 * only through selectItem. That method also records the account's available balance and asks the
 * view to refresh.
 */
package com.calvetia.calvetia.currencies.linkcard.adapter

import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType

class LinkAdapterPresenterImpl(
    view: LinkAdapterView?,
    private var accounts: List<AccountResponse>,
    linkedCurrency: Currency,
    private val cardId: String
) : LinkAdapterPresenter {

    private var selectedPosition: Int = 0

    private var view: LinkAdapterView? = view
    private var currency: Currency = linkedCurrency
    /**
     * Fixed at construction, so isLinkedCurrency keeps answering for the original linked currency
     * after the selection changes.
     */
    private var currencyType: CurrencyType = CurrencyType.findByCode(linkedCurrency.getCode())
    /**
     * Empty until selectItem picks a different currency; it holds the unformatted available
     * balance, not the text shown in rows.
     */
    private var balance: String = ""

    private fun formatBalance(currency: CurrencyType, balance:String): String {
        return balance.formatCurrencyType(currency)
    }

    // ggm is labelled by its display name, every other currency by its code
    private fun getCurrencyLabel(currencyType: CurrencyType): String {
        return if (currencyType == CurrencyType.GGM) {
            currencyType.getDisplayName().toUpperCase()
        } else {
            currencyType.getCode().toUpperCase()
        }
    }

    override fun bindView(position: Int, view: LinkAdapterView.LinkCurrencyViewholder) {
        // Throws IndexOutOfBoundsException if position is outside accounts; the adapter passes
        // positions below getCount.
        accounts[position].let {
            view.bindCurrency(
                getCurrencyLabel(CurrencyType.findByCode(it.currency)),
                formatBalance(CurrencyType.findByCode(it.currency),it.balance.available),
                Currency(it.currency) == currency,
                position
            )
            if (Currency(it.currency) == currency)
                selectedPosition = position
        }
    }

    override fun getBalance(): String = balance

    override fun getCurrency(): Currency = currency

    override fun isLinkedCurrency(position: Int) =
        CurrencyType.findByCode(accounts[position].currency) == currencyType

    override fun selectItem(position: Int) {
        // Picking the row that is already chosen does nothing, so balance is unchanged and no
        // refresh is triggered.
        if (Currency(accounts[position].currency) == currency){
            return
        }
        currency = Currency(accounts[position].currency)
        selectedPosition = position
        balance = accounts[position].balance.available
        view?.onDataChanged()
    }

    override fun getCount(): Int = accounts.size

}
