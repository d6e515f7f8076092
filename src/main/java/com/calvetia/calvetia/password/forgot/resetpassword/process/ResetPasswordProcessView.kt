/*
 * Adds an error toast to the dialog callbacks the process presenter needs.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ResetPasswordProcessView: SingleButtonDialogCallback {
    fun showError()
}
