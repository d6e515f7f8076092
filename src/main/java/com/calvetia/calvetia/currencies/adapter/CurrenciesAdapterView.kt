/*
 * Declares what the currencies presenter can ask of its screen and of each row. The presenter
 * calls notifyDataChanged after updateData, refreshSelection after a tap, and the card messages
 * after loading payment instruments. Rows are filled through CurrencyViewHolderView during
 * binding.
 */
package com.calvetia.calvetia.currencies.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import java.math.BigDecimal

interface CurrenciesAdapterView {
    interface CurrencyViewHolderView {
        fun setGoldVisible(isGold: Boolean)

        fun setDefaultAmount(isDefaultCurrency: Boolean, defaultAmount: String?)

        /**
         * isLinkedCurrency carries the presenter's selected-currency flag, and link carries the
         * prefixed currency label.
         */
        fun bindAccount(
            currency: String, balance: String, pendingBalance: String, rate: String, isGold: Boolean, isLinkedCurrency: Boolean,
            link: String, accountId: String
        )
    }

    val adapter: RecyclerView.Adapter<CurrenciesAdapter.CurrencyViewHolder>?
    fun notifyDataChanged()
    fun refreshSelection()
    fun showSelectedCurrency(currency: Currency)
    fun showInactiveCard()
    fun showBlockedCard()
    fun showData(
        accounts: List<AccountResponse>,
        ratesList: Map<Currency, String>,
        defaultCurrencyType: Currency,
        localBalances: Map<Currency, BigDecimal>,
        paymentInstrument: PaymentInstrumentResponse?
    )
}
