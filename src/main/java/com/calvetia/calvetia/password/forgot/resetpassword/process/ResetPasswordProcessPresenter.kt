/*
 * Lifecycle contract: start sends the reset request; destroy releases it.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process

interface ResetPasswordProcessPresenter {
    fun start()
    fun destroy()
}
