/*
 * The contract the splash controller uses to pass its lifecycle and dialog-button events to the
 * presentation logic.
 */
package com.calvetia.calvetia.splash

import com.calvetia.calvetia.dialog.DialogId

internal interface SplashPresenter {

    fun start()
    fun retry()
    fun onDialogClose(dialogId: DialogId)
    fun destroy()
    fun onDialogUpdate(dialogId: DialogId)
    fun onDialogDismiss(dialogId: DialogId)
}
