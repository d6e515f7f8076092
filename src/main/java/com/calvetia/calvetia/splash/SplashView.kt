/*
 * Lets the presenter open an update link or close the activity; it also receives the dialog-button
 * callbacks.
 */
package com.calvetia.calvetia.splash

import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

internal interface SplashView : DoubleButtonDialogCallback, SingleButtonDialogCallback {

    fun openUrl(url: String?)

    fun finishActivity()
}
