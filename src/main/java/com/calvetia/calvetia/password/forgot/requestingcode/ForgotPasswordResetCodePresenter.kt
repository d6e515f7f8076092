/*
 * Actions this controller invokes on its presenter.
 */
package com.calvetia.calvetia.password.forgot.requestingcode

interface ForgotPasswordResetCodePresenter {
    fun requestCode()
    fun destroy()
}
