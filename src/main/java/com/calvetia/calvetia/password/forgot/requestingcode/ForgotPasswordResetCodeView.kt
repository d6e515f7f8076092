/*
 * Screen callbacks for the reset-code presenter, extending the single-button dialog callbacks.
 */
package com.calvetia.calvetia.password.forgot.requestingcode

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ForgotPasswordResetCodeView : SingleButtonDialogCallback {
    fun showToast()
}
