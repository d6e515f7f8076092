/*
 * Lists the actions the email-entry controller hands to its presenter.
 */
package com.calvetia.calvetia.password.forgot.email

interface ForgotPasswordEnterEmailPresenter {

    fun submitEmail(email: String)

    fun hideKeyboard()

    fun updateButtonState(email: String)

    fun canNavigateBack(): Boolean
}
