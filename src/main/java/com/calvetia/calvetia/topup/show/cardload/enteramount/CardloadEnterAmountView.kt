/*
 * Declares what the card load amount presenter drives on screen: validation messages, allowance
 * and fee display, the currency picker, the payment method and the state of the Continue button.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.topup.show.cardload.enteramount.adapter.CardloadCurrenciesData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData

/**
 * Extends the single-button dialog callback, so the presenter can hand the view itself to the
 * dialog service.
 */
internal interface CardloadEnterAmountView : SingleButtonDialogCallback {

    fun showExceedsAllowance(allowance: String, currency: String)

    fun hideFee()

    fun showMinCardloadValue(minCardloadValue: String)

    fun showAllowance(value: String, currency: String)

    fun showPaymentMethod(stripePaymentMethodData: StripePaymentMethodData)

    fun showFee(value: String)

    /**
     * defaultCurrency is the presenter's preferred currency, which can differ from the currency
     * actually selected.
     */
    fun showCurrencies(
        currencies: List<CardloadCurrenciesData>,
        defaultCurrency: Currency
    )

    fun showAmountValid()

    fun showAmountWithinAllowance(allowance: String, currency: String)

    fun showBelowMinimum()

    fun enableContinue()

    fun disableContinue()

    fun clearAmountError()

}
