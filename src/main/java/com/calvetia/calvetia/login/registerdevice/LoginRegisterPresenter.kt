/*
 * Defines the calls the register-device controller forwards to its presenter: starting, retrying,
 * back handling, dialog outcomes and teardown.
 */
package com.calvetia.calvetia.login.registerdevice

import com.calvetia.calvetia.dialog.DialogId

interface LoginRegisterPresenter {

    fun start()
    fun retry()
    fun handleBack(): Boolean
    fun onDialogDismissed(dialogId: DialogId)
    fun onDialogIgnored(dialogId: DialogId)
    fun onDialogAction(dialogId: DialogId)
    fun destroy()
}
