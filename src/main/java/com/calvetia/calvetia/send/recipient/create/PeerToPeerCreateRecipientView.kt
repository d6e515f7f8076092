/*
 * The screen operations the presenter calls. The interface also extends both dialog callback
 * interfaces, so the same object receives the dialog button events and can pass them to the
 * presenter.
 */
package com.calvetia.calvetia.send.recipient.create

import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface PeerToPeerCreateRecipientView : SingleButtonDialogCallback, DoubleButtonDialogCallback {

    fun fillRecipient(name: String, email: String)

    fun disableContinueButton()

    fun enableContinueButton()

    fun showNameError(error: String)

    fun clearNameError()

    fun showEmailError(error: String)

    fun clearEmailError()
}
