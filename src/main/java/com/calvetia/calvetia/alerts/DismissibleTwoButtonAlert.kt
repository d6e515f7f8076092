/*
 * Builds a two-button dialog from the controller's current view context on the first call to show.
 * The positive button dismisses the dialog and then runs the callback. The negative button only
 * dismisses.
 */
package com.calvetia.calvetia.alerts

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

open class DismissibleTwoButtonAlert(
        controller : BaseController,
        @StringRes message: Int,
        positiveCallback: () -> Unit,
        @StringRes title: Int? = null,
        @StringRes positiveButtonLabel: Int = R.string.shared_yes,
        @StringRes negativeButtonLabel: Int = R.string.shared_cancel

){

    private fun onPositiveClicked(positiveCallback: () -> Unit, d: DialogInterface, i: Int){
        // Dismisses before calling back, which is the reverse of the single-button alert, so the
        // callback runs with the dialog already closing.
        d.dismiss()
        positiveCallback()
    }

    private fun onNegativeClicked(d: DialogInterface, i: Int){
        d.dismiss()
    }

    // null while the controller has no view to take a context from
    private val builder: AlertDialog.Builder? by lazy{
        controller.view?.context?.let { context ->
            val alert =  AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonLabel){ d: DialogInterface, i: Int -> onPositiveClicked(positiveCallback, d, i)}
                    .setNegativeButton(negativeButtonLabel){ d: DialogInterface, i: Int -> onNegativeClicked(d, i)}
            title?.let { alert.setTitle(title)}
            return@lazy alert
        } ?: return@lazy null
    }

    fun show(){
        // A null builder cached from a first call made while the controller had no view turns this
        // and every later show on this instance into a no-op.
        builder?.show()
    }
}
