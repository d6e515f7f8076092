/*
 * Start and tear-down contract the controller drives on its presenter.
 */
package com.calvetia.calvetia.profile.changepassword.send

interface ChangePasswordSendPresenter {
    fun submit()
    fun destroy()
}
