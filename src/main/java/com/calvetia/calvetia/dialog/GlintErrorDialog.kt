/*
 * A single-button dialog with a heading, message, button label and optional logo image, built
 * around a callback and a dialogId. It reports the button through onConfirmed and the back key
 * through onDismissed, both with its dialogId. A confirm dismisses the dialog only when the
 * callback returns normally. A NetworkUnavailableException from the callback leaves the dialog
 * open, which is how DialogServiceImpl's network-check wrapper keeps it up.
 */
package com.calvetia.calvetia.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.remote.NetworkUnavailableException

class GlintErrorDialog(
    context: Context,
    private val headingText: String,
    private val message: String,
    private val primaryButtonText: String,
    private val buttonCallback: SingleButtonDialogCallback?,
    private val customDrawable: Int?,
    private val dialogId: DialogId
) : Dialog(context, 2131951938) {

    override fun onBackPressed() {
        // The base back handling runs first, then onDismissed is reported.
        super.onBackPressed()
        buttonCallback?.onDismissed(dialogId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558577)

        customDrawable?.let {
            // The logo view is looked up with a safe call, so a layout without it just skips the
            // image.
            findViewById<ImageView>(R.id.logoImageView)?.setImageResource(customDrawable)
        }

        findViewById<TextView>(R.id.headingTextView).text = headingText
        findViewById<TextView>(R.id.messageTextView).text = message
        findViewById<TextView>(R.id.primaryButton).text = primaryButtonText
        findViewById<TextView>(R.id.primaryButton).setOnClickCallback {
            try {
                buttonCallback?.onConfirmed(dialogId)
                dismiss()
            } catch (e: NetworkUnavailableException) {
                e.printStackTrace()
            }
        }
    }
}
