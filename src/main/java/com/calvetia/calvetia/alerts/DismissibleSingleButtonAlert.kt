/*
 * Builds a one-button dialog from the controller's current view context on the first call to show.
 * If the controller has no view at that moment, nothing is shown.
 */
package com.calvetia.calvetia.alerts

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

open class DismissibleSingleButtonAlert(
        controller: BaseController,
        @StringRes message: Int,
        callback: (()->Unit)? = null,
        @StringRes title: Int? = null,
        @StringRes buttonLabel: Int = R.string.shared_close
) {

    /**
     * Runs the optional callback before dismissing; a null callback just closes the dialog.
     */
    private fun onButtonClicked(callback: (()->Unit)?, d: DialogInterface, i: Int){
        callback?.invoke()
        d.dismiss()
    }

    // null while the controller has no view to take a context from
    private val builder: AlertDialog.Builder? by lazy {
        controller.view?.context?.let { context ->
            val alert = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(buttonLabel) { d: DialogInterface, i: Int -> onButtonClicked(callback, d,i) }
            // Without a title resource, the dialog shows only the message.
            title?.let { alert.setTitle(it) }
            return@lazy alert
        } ?: return@lazy null

    }

    fun show(){
        // The lazy delegate caches a null result as well, so if the first show finds no view,
        // every later show on this instance also does nothing.
        builder?.show()
    }
}
