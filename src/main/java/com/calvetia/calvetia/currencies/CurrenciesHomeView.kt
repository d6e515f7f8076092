/*
 * Declares the calls the currencies home presenter makes on its screen: loading and empty states,
 * card activation, notifications, the currency list, the end of a refresh, closing, and navigation
 * to top-up or to adding a currency.
 */
package com.calvetia.calvetia.currencies

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.mvp.GlintView
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.util.CardStatus
import java.math.BigDecimal
import java.util.HashMap

/**
 * Extending SingleButtonDialogCallback as well lets this view be passed wherever that callback is
 * expected.
 */
interface CurrenciesHomeView : GlintView, SingleButtonDialogCallback {

    fun hideLoading()

    fun showEmptyState()

    fun showCardActivation()

    fun refreshList()

    fun showNotification(type: DashboardNotificationType)

    /**
     * The linked currency, card status and payment instrument may be null; the default currency
     * may not.
     */
    fun showCurrencies(linkedCurrency: Currency?,
                       cardActivationStatus: CardStatus?,
                       accountData: List<AccountResponse>,
                       defaultCurrency: Currency,
                       defaultCurrencyBalances: HashMap<Currency, BigDecimal>,
                       displayRates: Map<Currency, String>,
                       localBalances: Map<Currency, BigDecimal>,
                       paymentInstrument: PaymentInstrumentResponse?)

    fun stopRefreshing()

    fun finishActivity()

    fun navigateToTopUp()

    fun navigateToAddCurrency()

}
