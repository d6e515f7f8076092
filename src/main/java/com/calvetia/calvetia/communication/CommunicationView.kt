/*
 * Lets the presenter enable the submit button and close the screen, and receives dialog results.
 */
package com.calvetia.calvetia.communication

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface CommunicationView : SingleButtonDialogCallback {

    fun enableSubmitButton()

    fun finishScreen()
}
