/*
 * Builds a row of top-bar buttons from a menu resource named in the layout attributes. The
 * resource id is read at construction, and once inflation finishes each menu item becomes a button
 * carrying its icon, title and item id; taps reach itemClickListener as that id.
 */
package com.calvetia.calvetia.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class GlintTopBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @MenuRes
    private var menuResId = 0

    /**
     * Receives the menu item id of the tapped button; while null, taps are ignored.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    init {
        setUp(attrs)
    }

    private fun setUp(attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.w0, 0, 0)
            menuResId = ta.getResourceId(0, 0)
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A popup menu is only used to get an empty Menu to inflate the items into
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuResId, menu)
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val button = GlintTopBarButton(context)
            button.setIcon(DrawableCompat.wrap(menuItem.icon))
            button.setLabel(menuItem.title)
            // The click callback reads this tag back as an Int, so it must keep holding the item
            // id.
            button.tag = menuItem.itemId
            button.setOnClickCallback {
                itemClickListener?.invoke(button.tag as Int)
            }
            // Hidden menu items still get a button, set to GONE, so the child order matches the
            // menu order.
            if (menuItem.isVisible) {
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
            addView(button)
        }
    }

    companion object
}
