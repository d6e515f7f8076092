package com.calvetia.calvetia.alerts

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R

/**
 * `TwoButtonAlert` is a simple dialog presented to the user with a message that
 * presents two choices to accept or reject an operation.
 */
class TwoButtonAlert(
    context: Context,
    @StringRes message: Int,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit = { },
    @StringRes title: Int? = null,
    @StringRes positiveButtonLabel: Int = R.string.ok,
    @StringRes negativeButtonLabel: Int = R.string.cancel
) {

    // Built lazily on the first show call, so constructing the alert creates no dialog builder
    // until it is needed.
    private val builder by lazy {
        return@lazy AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveButtonLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                positiveCallback()
            }
            .setNegativeButton(negativeButtonLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Tapping outside or pressing back does not reach this callback, since it is wired
                // only to the negative button.
                negativeCallback()
            }
            .also { title?.let { title -> it.setTitle(title) } }
    }

    fun show() {
        builder.show()
    }
}
