/*
 * Shows a two-button alert over a semi-transparent scrim and reports the user's choice to an
 * optional callback, tagged with dialogId so one callback can tell several dialogs apart. The
 * primary button reports onPrimaryClicked. The secondary button and the back key both report
 * onSecondaryClicked. Touches outside the dialog do not close it.
 */
package com.calvetia.calvetia.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class RatePromptDialog(context: Context, private val callback: DoubleButtonDialogCallback?,
                       private val dialogId: DialogId)
    : Dialog(context, R.style.Theme_TransparentDialog) {

    override fun onBackPressed() {
        super.onBackPressed()
        // Back counts as the secondary choice. The callback hears of it after the base class has
        // cancelled the dialog.
        callback?.onSecondaryClicked(dialogId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alert_dialog)
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.dark_scrim_50)))
        setCanceledOnTouchOutside(false)

        this.findViewById<TextView>(R.id.button_primary).setOnClickCallback {
            callback?.onPrimaryClicked(dialogId)
            dismiss()
        }

        this.findViewById<TextView>(R.id.button_secondary).setOnClickCallback {
            callback?.onSecondaryClicked(dialogId)
            dismiss()
        }
    }
}
