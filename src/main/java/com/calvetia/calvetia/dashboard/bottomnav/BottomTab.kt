/*
 * Tabs of the bottom bar, each with its index; NONE holds -1.
 */
package com.calvetia.calvetia.dashboard.bottomnav

enum class BottomTab(val tabPosition: Int) {
    NONE(-1),
    CURRENCIES(0),
    CARD(1),
    PROFILE(2),
    HELP(3)
}
