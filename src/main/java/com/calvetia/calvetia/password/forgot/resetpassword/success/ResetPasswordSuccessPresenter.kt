/*
 * Actions the reset-success screen hands over: continue, back and teardown.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.success

interface ResetPasswordSuccessPresenter {
    fun onContinue()
    fun onBack(): Boolean
    fun destroy()
}
