/*
 * This is the only callback the reset-code presenter makes into its screen.
 */
package com.calvetia.calvetia.password.forgot.resetcode

interface ForgotPasswordResetCodeEnterView {

    fun hideKeyboard()
}
