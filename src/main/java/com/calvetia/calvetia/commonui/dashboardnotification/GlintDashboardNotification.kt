/*
 * A dashboard notification bar. The constructor inflates a fixed layout into this
 * ConstraintLayout. Once XML inflation finishes, the bar is reset to the NONE type, and the
 * message line is hidden when the font scale is large. After that, callers use setNotification
 * with a type whose header and message resources, arrow flag and dismiss flag decide which
 * children show and where taps are sent.
 */
package com.calvetia.calvetia.commonui.dashboardnotification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.DashboardNotificationType
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible

class GlintDashboardNotification constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        inflateLayout()
    }

    private fun adjustMessageForFontScale() {
        val fontScale = resources.configuration.fontScale
        // Any scale above 1.0 hides the message for the life of the view, because setNotification
        // only changes the message text and never its visibility.
        if (fontScale > 1.0) {
            findViewById<TextView>(R.id.notificationMessage).setGone()
        }
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.view_glint_dashboard_notification, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setNotification(
            type = DashboardNotificationType.NONE,
            clickCallback = null,
            cancelCallback = null
        )
        adjustMessageForFontScale()
    }

    fun setNotification(
        type: DashboardNotificationType,
        clickCallback: ((DashboardNotificationType) -> Unit)?,
        cancelCallback: ((DashboardNotificationType) -> Unit)?
    ) {
        // A null resource leaves the text from the previous call in place instead of clearing it.
        type.headerRes?.let { findViewById<TextView>(R.id.notificationHeader).setText(it) }
        type.messageRes?.let { findViewById<TextView>(R.id.notificationMessage).setText(it) }

        if (type.hasArrow) {
            findViewById<ImageView>(R.id.notificationArrow).setVisible()
            // Each tap passes back the type captured at this call, so the caller learns which
            // notification was tapped.
            findViewById<FrameLayout>(R.id.notificationContainer).setOnClickCallback { clickCallback?.invoke(type) }
        } else {
            findViewById<ImageView>(R.id.notificationArrow).setGone()
        }

        if (type.hasDismissButton) {
            findViewById<ImageView>(R.id.notificationDismissButton).setVisible()
            findViewById<ImageView>(R.id.notificationDismissButton).setOnClickCallback { cancelCallback?.invoke(type) }
        } else {
            findViewById<ImageView>(R.id.notificationDismissButton).setGone()
        }
    }
}
