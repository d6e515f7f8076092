/*
 * Shows an AlertDialog with a single positive button, building it lazily on the first show() call;
 * later show() calls reuse the same builder.
 */
package com.calvetia.calvetia.alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R

class OneButtonAlert(
    context: Context,
    title: String,
    message: String,
    cancelable: Boolean,
    callback: () -> Unit
) {

    private val theme = R.string.OK

    private val builder by lazy {
        return@lazy AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(theme) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Runs after dismiss(), so the dialog is already closing when the callback starts.
                callback()
            }
            .setTitle(title)
            .setCancelable(cancelable)
    }

    fun show() {
        builder.show()
    }
}
