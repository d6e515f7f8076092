/*
 * Declares the one call through which a holder, such as the dashboard view, is told which bottom
 * tab to select.
 */
package com.calvetia.calvetia.dashboard.bottomnav

interface TabsHolder {
    fun selectTab(tab: BottomTab)
}
