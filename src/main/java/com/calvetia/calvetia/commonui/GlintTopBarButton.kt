/*
 * Provides an icon-and-label button whose children come from a layout inflated into itself during
 * construction. setIcon and setLabel write straight to those children, while values read from
 * attributes in setUp are applied only in onFinishInflate.
 */
package com.calvetia.calvetia.commonui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.util.invokeOrNull

class GlintTopBarButton(context: Context?) : LinearLayout(context) {

    private var label: String? = ""
    private var icon: Drawable? = null

    /**
     * Runs setUp with no attributes, so the label and icon fields keep their defaults and only the
     * layout is inflated.
     */
    init {
        setUp()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        label?.let {
            findViewById<TextView>(R.id.P5).text = it
        }
        icon?.let {
            findViewById<ImageView>(R.id.f3)
                .setImageDrawable(it)
        }
        isClickable = true
    }

    fun setIcon(drawableRes: Drawable) {
        findViewById<ImageView>(R.id.f3)
            .setImageDrawable(drawableRes)
    }

    fun setLabel(label: CharSequence) {
        findViewById<TextView>(R.id.P5).text = label
    }

    fun setUp(attrs: AttributeSet? = null) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.x0)
            label = ta.getString(1)
            icon = invokeOrNull { ta.getDrawable(0) }
            ta.recycle()
        }
        val inflater: LayoutInflater? =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        // Attaching to this view is what lets setIcon, setLabel and onFinishInflate find their
        // children through findViewById.
        inflater?.inflate(R.layout.glint_top_bar_button, this, true)
    }
}
