/*
 * Receives primary, secondary or cancel events from two-button dialogs, each tagged with the
 * dialog's id.
 */
package com.calvetia.calvetia.dialog

interface DoubleButtonDialogCallback : DialogCallback {

    fun onPrimaryClicked(dialogId: DialogId)

    fun onSecondaryClicked(dialogId: DialogId)

    fun onCancelled(dialogId: DialogId)
}
