/*
 * Shows every alert with the one Context given at construction. The confirm, discard,
 * session-expired, restart and retry prompts are TwoButtonAlert instances, the custom message uses
 * OneButtonAlert, and the unknown-error and network-error dialogs are built directly with
 * AlertDialog.Builder. Each method shows its dialog and returns at once without waiting for an
 * answer, so callers must act only inside their callbacks.
 */
package com.calvetia.calvetia.alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R

class AlertsServiceImpl(private val context: Context) : AlertsService {

    override fun showConfirmAlert(yesCallback: () -> Unit) {
        TwoButtonAlert(
                context,
                R.string.alerts_confirm_message,
                yesCallback,
                positiveButtonLabel = R.string.shared_yes).show()
    }

    override fun showDiscardAlert(yesCallback: () -> Unit) {
        TwoButtonAlert(
                context,
                R.string.alerts_discard_message,
                yesCallback,
                positiveButtonLabel = R.string.shared_yes).show()
    }

    override fun showSessionExpiredAlert(closeCallback: () -> Unit, restartCallback: () -> Unit) {
        // The restart callback goes in the positive (sign-in) slot and the close callback in the
        // negative slot, which is the reverse of this method's parameter order.
        TwoButtonAlert(
                context,
                R.string.alerts_session_expired_message,
                restartCallback,
                closeCallback,
                positiveButtonLabel = R.string.alerts_sign_in,
                negativeButtonLabel = R.string.alerts_close).show()
    }


    override fun showRestartAlert(closeCallback: () -> Unit, restartCallback: () -> Unit) {
        // Same buttons and callback order as the session-expired alert; only the message differs.
        TwoButtonAlert(
                context,
                R.string.alerts_restart_message,
                restartCallback,
                closeCallback,
                positiveButtonLabel = R.string.alerts_sign_in,
                negativeButtonLabel = R.string.alerts_close).show()
    }

    override fun showRetryAlert(yesCallback: () -> Unit) {
        TwoButtonAlert(
                context,
                R.string.alerts_retry_message,
                yesCallback,
                positiveButtonLabel = R.string.shared_retry,
                negativeButtonLabel = R.string.alerts_retry_cancel).show()
    }

    /**
     * okCallback is wired into both the positive button and cancel handlers, so the caller's code runs through either
     * path.
     */
    override fun showErrorAlert(okCallback: () -> Unit) {
        AlertDialog.Builder(context)
                .setTitle(R.string.alerts_unknown_error_title)
                .setMessage(R.string.alerts_unknown_error_message)
                .setPositiveButton(R.string.shared_ok) { _: DialogInterface, _: Int ->
                    okCallback()
                }
                .setOnCancelListener {
                    okCallback()
                }
                .show()
    }

    override fun showMessageAlert(title: String, message: String, okCallback: () -> Unit) {
        OneButtonAlert(context, title, message, false, okCallback).show()
    }

    override fun showNetworkErrorAlert(okCallback: () -> Unit) {
        AlertDialog.Builder(context)
                .setTitle(R.string.alerts_network_error_title)
                .setMessage(R.string.alerts_network_error_message_v2)
                .setPositiveButton(R.string.shared_ok) { _: DialogInterface, _: Int ->
                    okCallback()
                }
                .setOnCancelListener {
                    // A back press or outside touch cancels the dialog, and this runs the same
                    // callback as OK, so the caller sees a single outcome either way.
                    okCallback()
                }
                .show()
    }
}
