/*
 * Declares the presenter behind CurrenciesAdapter. It holds the row data, answers count and view
 * type, and fills each CurrencyViewHolderView by position. It also handles clicks, refreshes and
 * new account, rate and balance data.
 */
package com.calvetia.calvetia.currencies.adapter

import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import java.math.BigDecimal

interface CurrenciesAdapterPresenter {

    fun getCount(): Int

    fun onCurrencyClicked(currency: Currency)

    fun updateData(accounts: List<AccountResponse>, displayRates: Map<Currency, String>, defaultCurrency: Currency, localBalances: Map<Currency, BigDecimal>, paymentInstrument: PaymentInstrumentResponse?)

    fun refresh()

    fun getItemViewType(position: Int): Int

    fun bindViewHolder(position: Int, view: CurrenciesAdapterView.CurrencyViewHolderView)

    /**
     * Receives the row's raw currency string and its display strings as they were bound.
     */
    fun openCurrencyDetails(currency: String, balance: String, pendingBalance: String, rateLabel: String, accountId: String)
}
