/*
 * Contract for the reset-code screen's logic, called from the controller's listeners and
 * lifecycle.
 */
package com.calvetia.calvetia.password.forgot.resetcode

interface ForgotPasswordResetCodeEnterPresenter {

    fun onViewAttached()

    fun navigateBack(): Boolean

    fun onResendClicked()

    fun onCodeChanged(code: String)
}
