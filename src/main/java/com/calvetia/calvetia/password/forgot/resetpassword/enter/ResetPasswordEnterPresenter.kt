/*
 * Logic behind the new-password screen. Most methods receive the raw View, and submitPassword
 * takes the email, reset code and password.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter

import android.view.View

interface ResetPasswordEnterPresenter {
    fun showEmptyPasswordError(view: View)

    fun onSubmitClicked(view: View)

    fun bindView(view: View)

    fun submitPassword(email: String, resetCode: String, password: String)

    fun destroy()

    fun onPasswordChanged(view: View)
}
