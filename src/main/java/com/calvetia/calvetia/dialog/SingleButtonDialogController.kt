/*
 * Shows a one-button dialog as a controller on the router. Its text, button label and id come from
 * its argument bundle. Confirm and cancel both pop the dialog first. They then look up the parent
 * controller by tag and notify it if it implements SingleButtonDialogCallback, or log an error
 * otherwise. Back and a tap on the background both count as cancel.
 */
package com.calvetia.calvetia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.logErrorMessage

@NoArgConstructor
class SingleButtonDialogController(args: Bundle) : BaseController(args) {

    /**
     * When this is null, the dialog is still popped but nobody is notified and nothing is logged.
     */
    private val parentTag: String? = args.getString("KEY_PARENT_TAG")
    private val dialogText: String = args.getString("KEY_DIALOG_TEXT") ?: ""
    private val buttonText: String = args.getString("KEY_BUTTON_TEXT") ?: ""
    private val dialogId: DialogId = DialogId.fromName(args.getString("KEY_DIALOG_ID") ?: "")

    private fun dismissAndNotifyCancel() {
        // The dialog is popped before the parent is called. Anything the parent pushes from its
        // callback therefore goes on top of a stack that no longer holds this dialog.
        router.popController(this)
        if (parentTag != null) {
            val parent = router.getControllerWithTag(parentTag)
            if (parent != null && parent is SingleButtonDialogCallback) {
                val callback = parent as SingleButtonDialogCallback?
                callback!!.onDismissed(dialogId)
            } else {
                logErrorMessage("Failed to find parent controller from dialog", TAG)
            }
        }
    }

    private fun dismissAndNotifyConfirm() {
        router.popController(this)
        if (parentTag != null) {
            val parent = router.getControllerWithTag(parentTag)
            if (parent != null && parent is SingleButtonDialogCallback) {
                val callback = parent as SingleButtonDialogCallback?
                callback!!.onConfirmed(dialogId)
            } else {
                logErrorMessage("Failed to find parent controller from dialog", TAG)
            }
        }
    }

    private fun bindClickListeners(v: View) {
        v.findViewById<Button>(R.id.button_dialog).setOnClickListener { dismissAndNotifyConfirm() }
        // Tapping outside the button dismisses the dialog
        v.setOnClickListener {
            dismissAndNotifyCancel()
        }
    }

    /**
     * Returns true because dismissAndNotifyCancel has already popped this controller.
     */
    override fun handleBack(): Boolean {
        dismissAndNotifyCancel()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_single_button_dialog, container, false)
        view.findViewById<Button>(R.id.button_dialog).text = buttonText
        view.findViewById<TextView>(R.id.text_dialog).text = dialogText
        bindClickListeners(view)
        return view
    }

    companion object {

        private val TAG = SingleButtonDialogController::class.java.simpleName
    }
}
