/*
 * Lets the presenter select tabs, toggle the payments state, hide the markets tab and receive
 * single-button dialog callbacks.
 */
package com.calvetia.calvetia.dashboard.bottomnav

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface DashboardBottomNavView : TabsHolder, SingleButtonDialogCallback {
    fun showPaymentsAvailable()

    fun hideMarketsTab()

    fun showPaymentsUnavailable()
}
