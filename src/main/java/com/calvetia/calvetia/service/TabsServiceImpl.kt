/*
 * Forwards tab selections to the attached holder, or remembers one as pending when no holder is
 * set. The pending tab starts as CURRENCIES, so the first consumePendingTab returns it. Every
 * consume then resets the pending tab to NONE.
 */
package com.calvetia.calvetia.service

import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dashboard.bottomnav.TabsHolder

class TabsServiceImpl : TabsService {
    private var holder: TabsHolder? = null
    private var pendingTab: BottomTab? = BottomTab.CURRENCIES

    override fun setHolder(tabsHolder: TabsHolder?) {
        this.holder = tabsHolder
    }

    override fun consumePendingTab(): BottomTab? {
        // Returns the value held before the reset. A second call with no selectTab in between
        // returns NONE.
        return pendingTab.also { pendingTab = BottomTab.NONE }
    }

    override fun selectTab(tab: BottomTab) {
        // With a holder present, the tab is selected immediately and pendingTab is left unchanged.
        // Without one, it is stored for the next consumePendingTab.
        holder?.let { holderCopy ->
            holderCopy.selectTab(tab)
        } ?: let {
            pendingTab = tab
        }
    }

    override fun clearHolder() {
        holder = null
    }
}
