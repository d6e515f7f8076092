/*
 * Function object that builds, without showing, a yes/cancel dialog asking whether to leave the
 * app. Both context and callback must be set before invoke, or the lateinit access throws. Yes
 * dismisses and then runs the callback; cancel only dismisses.
 */
package com.calvetia.calvetia.alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R
import kotlin.jvm.internal.Lambda

internal class LeaveAppAlertBuilder protected constructor() : Lambda<AlertDialog.Builder>(0), ()->AlertDialog.Builder {

    lateinit var context: Context
    lateinit var callback: () -> Unit

    /**
     * Each call returns a new, unshown builder, and the caller must call show on it.
     */
    override fun invoke() : AlertDialog.Builder{
        return AlertDialog.Builder(context)
                .setMessage(R.string.shared_leave_app)
                .setPositiveButton(R.string.shared_yes){d: DialogInterface, i: Int -> onOkClicked(callback, d, i)}
                .setNegativeButton(R.string.shared_cancel){d: DialogInterface, i: Int -> onCancelClicked(d, i)}
    }

    private fun onOkClicked(okCallback: () -> Unit, d: DialogInterface, i: Int){
        d.dismiss()
        okCallback()
    }

    private fun onCancelClicked(d: DialogInterface, i: Int){
        d.dismiss()
    }
}
