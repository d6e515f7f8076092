/*
 * Callbacks the enter-password presenter uses to show each password requirement as met or unmet,
 * toggle submit, and report an accepted password.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter

interface ResetPasswordEnterView {
    fun showLengthUnmet()
    fun showLengthMet()
    fun showLowercaseMet()
    fun showLowercaseUnmet()
    fun showUppercaseUnmet()
    fun showUppercaseMet()
    fun showNumberMet()
    fun showNumberUnmet()
    fun showSpecialCharMet()
    fun showSpecialCharUnmet()

    fun disableSubmit()
    fun enableSubmit()

    fun onPasswordAccepted(password: String)
    fun hideKeyboard()
}
