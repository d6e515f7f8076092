/*
 * Reports load results, plus the dialog callbacks from SingleButtonDialogCallback.
 */
package com.calvetia.calvetia.registration.loadscreen

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface LoadScreenView : SingleButtonDialogCallback {
    fun onLoadSuccess()

    fun onLoadError()
}
