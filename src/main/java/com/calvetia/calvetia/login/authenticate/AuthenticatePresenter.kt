/*
 * Declares the calls the controller forwards to its presenter: attach, four dialog outcomes and
 * back handling.
 */
package com.calvetia.calvetia.login.authenticate

import com.calvetia.calvetia.dialog.DialogId

interface AuthenticatePresenter {

    fun attach()
    fun onDialogDismissed()
    fun onDialogConfirmed(dialogId: DialogId)
    fun onDialogDeclined(dialogId: DialogId)
    fun onDialogCancelled(dialogId: DialogId)

    fun handleBack(): Boolean
}
