/*
 * Lays out two equally wide TextViews labelled from the switchLeftText and switchRightText
 * attributes. Every state change goes through select, which sets each side's selected flag and
 * background colour and then calls the listener. Taps report userTriggered as true.
 */
package com.calvetia.calvetia.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvetia.calvetia.R

/**
 * Two-sided switch: nothing is chosen until the user taps the left or the right side.
 */
class GlintSwitch(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class GlintSwitchButtonSelection { NONE, LEFT, RIGHT }

    private var listener: ((GlintSwitchButtonSelection, Boolean) -> Unit)? = null
    private val left = TextView(context)
    private val right = TextView(context)

    init {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GlintSwitch)
        left.text = ta.getString(R.styleable.GlintSwitch_switchLeftText)
        right.text = ta.getString(R.styleable.GlintSwitch_switchRightText)
        ta.recycle()
        listOf(left, right).forEach {
            it.gravity = Gravity.CENTER
            it.setPadding(24, 16, 24, 16)
            // A width of 0 with weight 1 gives each side half the row.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Only taps change the selection, because nothing outside this class can call select.
        left.setOnClickListener { select(GlintSwitchButtonSelection.LEFT, true) }
        right.setOnClickListener { select(GlintSwitchButtonSelection.RIGHT, true) }
        // The listener is still null at this point, so this NONE only paints both sides unselected
        // and reaches no one.
        select(GlintSwitchButtonSelection.NONE, false)
    }

    fun setOnSelectionChangeListener(listener: (selection: GlintSwitchButtonSelection, userTriggered: Boolean) -> Unit) {
        // This replaces any earlier listener and does not report the current selection.
        this.listener = listener
    }

    // Shows the chosen side and tells the listener.
    private fun select(selection: GlintSwitchButtonSelection, userTriggered: Boolean) {
        left.isSelected = selection == GlintSwitchButtonSelection.LEFT
        right.isSelected = selection == GlintSwitchButtonSelection.RIGHT
        listOf(left, right).forEach {
            it.setBackgroundColor(ContextCompat.getColor(context,
                if (it.isSelected) R.color.glint_switch_selected else R.color.glint_switch_unselected))
        }
        // This fires on every tap, even on the side that is already chosen.
        listener?.invoke(selection, userTriggered)
    }
}
