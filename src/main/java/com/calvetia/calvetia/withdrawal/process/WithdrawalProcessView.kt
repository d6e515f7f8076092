/*
 * Screen callbacks for the presenter: go back to the account screen or show a rejection message.
 * It is also a dialog callback.
 */
package com.calvetia.calvetia.withdrawal.process

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface WithdrawalProcessView : SingleButtonDialogCallback {
    fun closeToAccount()

    fun showInvalidAccountMessage()
    fun showInsufficientFunds()
    fun showNameMismatchMessage()
}
