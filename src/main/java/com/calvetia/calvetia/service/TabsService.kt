/*
 * Lets screens select a bottom tab whether or not a tab holder is currently attached.
 */
package com.calvetia.calvetia.service

import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dashboard.bottomnav.TabsHolder

interface TabsService {
    fun setHolder(tabsHolder: TabsHolder?)
    fun consumePendingTab(): BottomTab?
    fun selectTab(tab: BottomTab)
    fun clearHolder()
}
