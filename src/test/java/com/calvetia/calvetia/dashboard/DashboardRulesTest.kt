package com.calvetia.calvetia.dashboard

import android.view.View
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.start.AppStart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Tabs that screens select by name. */
@RunWith(AppRunner::class)
class DashboardRulesTest {

    @Test
    fun supportBannerSelectsTheHelpTabBesideMarkets() {
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON).dashboard { it.status = "call_customer_service" }
        start.shown(CurrenciesHomeController::class.java)
        start.activity.get().findViewById<View>(R.id.notificationContainer).performClick()
        start.shown(HelpController::class.java)
        val bar = start.activity.get().findViewById<TabLayout>(R.id.bottomNavigationView)
        assertEquals("Help", bar.getTabAt(bar.selectedTabPosition)!!.text)
        start.settle()
    }
}
