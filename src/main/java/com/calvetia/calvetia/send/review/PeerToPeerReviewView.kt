/*
 * Declares what the review presenter can show: payment fields, client details and a progress
 * indicator. The presenter pairs the progress calls with sending the payment.
 */
package com.calvetia.calvetia.send.review

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.service.currency.Currency

/**
 * Extends SingleButtonDialogCallback, so the presenter can hand the view itself to the dialog
 * service as the network-unavailable dialog's callback.
 */
interface PeerToPeerReviewView : SingleButtonDialogCallback {
    fun showRecipientName(name: String)
    fun showRecipientEmail(handle: String)
    fun showAmount(amount: String)
    fun showCurrency(currency: Currency)
    fun showApproxAmount(approxAmount: String)
    fun showMessage(message: String)
    fun showLimitsMessage(message: String)
    fun showProgress()
    fun hideProgress()
    fun showClient(clientModel: ClientModel)
}
