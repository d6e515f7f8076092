/*
 * A Conductor controller that shows a two-button dialog whose texts, id and parent tag come from
 * its construction Bundle. Each user action (either button, back, or a tap on the root view) first
 * pops this controller from the router. It then looks up the parent controller by tag and calls
 * the matching DoubleButtonDialogCallback method with the dialog's id. The parent must be on the
 * same router and implement that interface; otherwise the event is only logged.
 */
package com.calvetia.calvetia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.logErrorMessage

class DoubleButtonDialogController(
    bundle: Bundle
) : BaseController(bundle) {

    /**
     * Null when the key is absent; actions then only close the dialog, notifying no one and
     * logging nothing.
     */
    private val parentTag = bundle.getString("KEY_PARENT_TAG")
    private val dialogText = bundle.getString("KEY_DIALOG_TEXT").orEmpty()
    private val primaryButtonText = bundle.getString("KEY_PRIMARY_BUTTON_TEXT").orEmpty()
    private val secondaryButtonText = bundle.getString("KEY_SECONDARY_BUTTON_TEXT").orEmpty()
    /**
     * A missing or unknown id becomes DEFAULT, since fromName("") finds no match.
     */
    private val dialogId = DialogId.fromName(bundle.getString("KEY_DIALOG_ID") ?: "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The inflated layout must contain all three view ids, because setting text on a view that
        // isn't found fails.
        val view = inflater.inflate(2131558487, container, false).apply {
            findViewById<Button>(R.id.dialogPrimaryButton).text = primaryButtonText
            findViewById<Button>(R.id.dialogSecondaryButton).text = secondaryButtonText
            findViewById<TextView>(R.id.dialogTextView).text = dialogText
        }
        bindButtons(view)

        return view
    }

    /**
     * Back is consumed and treated as a cancel, and notifyCancelled pops the controller itself.
     */
    override fun handleBack(): Boolean {
        notifyCancelled()
        return true
    }

    private fun bindButtons(root: View) {
        root.findViewById<Button>(R.id.dialogPrimaryButton).setOnClickListener { onPrimaryButtonClick(this) }
        root.findViewById<Button>(R.id.dialogSecondaryButton).setOnClickListener { onSecondaryButtonClick(this) }
        // A tap on the root outside the buttons counts as a cancel, since the buttons have their
        // own listeners.
        root.setOnClickListener { onRootClick(this) }
    }

    private fun onPrimaryButtonClick(controller: DoubleButtonDialogController) {
        controller.notifyPrimaryClicked()
    }

    private fun onSecondaryButtonClick(controller: DoubleButtonDialogController) {
        controller.notifySecondaryClicked()
    }

    private fun onRootClick(controller: DoubleButtonDialogController) {
        controller.notifyCancelled()
    }

    private fun notifyCancelled() {
        // Popping before the lookup means the dialog closes even when the parent can't be found.
        router.popController(this)

        parentTag?.let { tag ->
            val controller = router.getControllerWithTag(tag)
            if (controller != null && controller is DoubleButtonDialogCallback) {
                controller.onCancelled(dialogId)
            } else {
                logErrorMessage(
                    "Failed to find parent controller from dialog",
                    TAG
                )
            }
        }
    }

    private fun notifyPrimaryClicked() {
        router.popController(this)

        parentTag?.let { tag ->
            val controller = router.getControllerWithTag(tag)
            if (controller != null && controller is DoubleButtonDialogCallback) {
                controller.onPrimaryClicked(dialogId)
            } else {
                logErrorMessage(
                    "Failed to find parent controller from dialog",
                    TAG
                )
            }
        }
    }

    private fun notifySecondaryClicked() {
        router.popController(this)

        parentTag?.let { tag ->
            val controller = router.getControllerWithTag(tag)
            if (controller != null && controller is DoubleButtonDialogCallback) {
                controller.onSecondaryClicked(dialogId)
            } else {
                logErrorMessage(
                    "Failed to find parent controller from dialog",
                    TAG
                )
            }
        }
    }

    companion object {
        private val TAG = DoubleButtonDialogController::class.java.simpleName
    }
}
