/*
 * Declares what the card-load confirm presenter needs from its screen: showing the amount,
 * deposit, fees and card, plus loading and error states, and acting as a single-button dialog
 * callback.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm

import com.calvetia.calvetia.StripeChargeCardError
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface CardLoadConfirmView : SingleButtonDialogCallback {
    fun showAmount(amountLine: String)
    fun showCardDetails(brand: String, last4: String)
    fun showFees(value: String)
    fun showDeposit(value: String, currencyCode: String)
    fun hideFees()
    fun showLoading()
    fun showError(errorMessage: String)
    fun showChargeError(errorCode: Int, error: StripeChargeCardError? = null)
}
