package com.calvetia.calvetia.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import androidx.appcompat.widget.PopupMenu
import com.calvetia.calvetia.R
import com.google.android.material.tabs.TabLayout

/**
 * Bottom navigation built as tabs: each item of the menu given in the layout becomes a tab with
 * its icon and title, tagged with the item id.
 */
class GlintBottomNavigationView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GlintBottomNavigationView)
        // Index 0 is the first attribute of the styleable. A value of 0 means no menu was given,
        // so no tabs are added.
        val menuResId = ta.getResourceId(0, 0)
        ta.recycle()
        if (menuResId != 0) {
            // A popup menu is only used to get an empty Menu to inflate the items into
            val menu = PopupMenu(context, this).menu
            MenuInflater(context).inflate(menuResId, menu)
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // The tag holds the menu item id, so a selected tab can be matched back to its
                // item.
                addTab(newTab().setIcon(item.icon).setText(item.title).setTag(item.itemId))
            }
        }
    }

    /**
     * Drops the tab selection listeners, so the next one set is the only one.
     */
    fun clearTabs() {
        clearOnTabSelectedListeners()
    }
}
