/*
 * Receives the outcome of a single-button dialog, keyed by dialog id. Confirming may throw
 * NetworkUnavailableException.
 */
package com.calvetia.calvetia.dialog

import com.calvetia.calvetia.remote.NetworkUnavailableException

interface SingleButtonDialogCallback : DialogCallback {
    @Throws(NetworkUnavailableException::class)
    fun onConfirmed(dialogId: DialogId)
    fun onDismissed(dialogId: DialogId)
}
