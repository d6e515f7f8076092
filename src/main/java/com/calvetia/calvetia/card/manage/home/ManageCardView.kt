/*
 * Screen contract the manage-card presenter drives: balance text, card status messages, PIN option
 * visibility, the selected instrument and whether the card feature is enabled.
 */
package com.calvetia.calvetia.card.manage.home

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse

interface ManageCardView : SingleButtonDialogCallback {
    fun showBalance(balance: String)

    fun showCancelledCard()
    fun showCardUnavailable()

    fun showPinOption()
    fun hidePinOption()

    fun showInstrument(paymentInstrument: PaymentInstrumentResponse)

    fun showCardFeatureEnabled()
    fun showCardFeatureDisabled()
}
