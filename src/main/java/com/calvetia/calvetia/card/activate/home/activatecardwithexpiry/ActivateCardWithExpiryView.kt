/*
 * Screen contract the presenter drives: card details, submit state and error display; it also
 * serves as the dialog callback.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ActivateCardWithExpiryView : SingleButtonDialogCallback {

    fun showActivationError()

    fun showMaskedPan(maskedPan: String)
    fun showValidFrom(validFrom: String)
    fun showExpiryError()
    fun enableSubmit()
    fun disableSubmit()
    fun clearErrors()
}
