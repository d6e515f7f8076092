/*
 * Display contract for the complete screen; currency may be empty and approxAmount blank.
 */
package com.calvetia.calvetia.send.complete

interface PeerToPeerCompleteView {
    fun showCompleteMessage(
        amount: String,
        approxAmount: String,
        recipientName: String,
        recipientEmail: String,
        currency: String
    )
}
