/*
 * Callbacks the email-entry presenter uses to drive its screen.
 */
package com.calvetia.calvetia.password.forgot.email

interface ForgotPasswordEnterEmailView {

    fun hideKeyboard()

    fun disableSubmit()

    fun enableSubmit()
}
