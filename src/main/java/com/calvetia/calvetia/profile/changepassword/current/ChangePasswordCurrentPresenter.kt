/*
 * Receives the screen's input and lifecycle events from the controller.
 */
package com.calvetia.calvetia.profile.changepassword.current

interface ChangePasswordCurrentPresenter {
    fun onPasswordChanged(password: String)
    fun onNextClicked()
    fun onBackPressed(): Boolean
    fun initPassword(password: String)
    fun destroy()
}
