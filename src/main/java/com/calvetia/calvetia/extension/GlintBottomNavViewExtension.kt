/*
 * Resets the tabs and installs a listener that reports each newly selected tab.
 */
package com.calvetia.calvetia.extension

import com.calvetia.calvetia.commonui.GlintBottomNavigationView
import com.google.android.material.tabs.TabLayout

internal fun GlintBottomNavigationView.setOnTabSelectedCallback(onClick: (screenToOpen: Int) -> Unit) {
    clearTabs()
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Each tab's tag must hold an Int screen id. Reselecting the current tab does not call
            // onClick.
            tab?.let { onClick.invoke(it.tag as Int) }
        }
    })
}
