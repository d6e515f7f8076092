/*
 * Presenter for the email-and-password login screen: lifecycle calls plus the input events its
 * controller forwards.
 */
package com.calvetia.calvetia.login.emailpass

interface LoginEmailPassPresenter {
    fun start()
    fun onEmailChanged(email: String)
    fun onPasswordChanged(password: String)
    fun onPasswordContainerClicked()
    fun loginWithValidyCheck()
    fun forgotPasswordLaunch()
    fun onEmailFocusChanged(hasFocus: Boolean)
    fun onBackPressed()
    fun destroy()
}
