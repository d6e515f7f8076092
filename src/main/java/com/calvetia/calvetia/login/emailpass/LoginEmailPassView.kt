/*
 * Lists the calls the email-and-password presenter makes to toggle the submit button, the error
 * hints and the keyboard.
 */
package com.calvetia.calvetia.login.emailpass

interface LoginEmailPassView {
    fun enableSubmit()
    fun disableSubmit()

    fun hidePasswordError()
    fun showEmailKeyboard()

    fun hideEmailError()
    fun showEmailError()

    fun showPasswordError()
    fun hideKeyboard()
    fun resetPasswordToggle()
}
