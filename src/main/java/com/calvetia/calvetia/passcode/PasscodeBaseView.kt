/*
 * Callbacks a passcode presenter uses to update its screen, which also receives single-button
 * dialog results.
 */
package com.calvetia.calvetia.passcode

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface PasscodeBaseView : SingleButtonDialogCallback {

    fun onPasscodeSaved()

    fun showError()

    fun hideError()

    fun setFilledCircles(numberOfCircles: Int)

    fun showErrorDialog(error: String)

    fun openMainScreen()
}
