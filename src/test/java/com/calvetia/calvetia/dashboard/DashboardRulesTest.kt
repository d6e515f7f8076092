/*
 * Checks three dashboard behaviours from a real unlock against the fake backend. On the
 * updated-terms screen, the Terms and Conditions phrase must carry a clickable span that opens the
 * web resource screen. A service alert from the fetched config with frequency "once" must show on
 * the first login and not on the next. Tapping the notification banner for a client needing
 * customer service must open Help with the Help tab selected while the markets tab is also on.
 */
package com.calvetia.calvetia.dashboard

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.dashboard.terms.DashboardTermsAndConditionsController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.webresource.WebResourceController
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The legal links of the updated terms, service alerts, and tabs that screens select by name. */
@RunWith(AppRunner::class)
class DashboardRulesTest {

    @Test
    fun updatedTermsLinkToTheTerms() {
        // terms false makes the app ask for the updated terms before the dashboard.
        val start = AppStart().unlocked { it.terms = false; it.marketing = false; it.push = true }
        start.waitFor(DashboardTermsAndConditionsController::class.java)
        start.settle()
        val blurb = start.activity.get().findViewById<TextView>(R.id.termsBlurb)
        val text = blurb.text as Spanned
        val at = text.indexOf("Terms and Conditions")
        // The span is looked up at the phrase's first character, and single() fails if no span or
        // more than one covers it.
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(blurb)
        start.waitFor(WebResourceController::class.java)
        start.settle()
    }

    /** A service alert to be shown once is not shown again on the next login. */
    @Test
    fun aServiceAlertShownOnceIsNotShownAgain() {
        val alert = """{"name":"alert","enabled":true,"title":"Maintenance","message":"On Sunday","strategies":[""" +
            """{"name":"android","parameters":{"enabled":true}},{"name":"message_settings","parameters":{"frequency":"once","message_id":7}}]}"""
        val start = AppStart().fetched("service_alert" to alert).unlocked { it.terms = true; it.marketing = false; it.push = true }
        var shown: AlertDialog? = null
        // Polls for the alert dialog up to 200 times, 50 ms apart (about ten seconds), and leaves
        // shown null if none appears, so the next line fails.
        for (i in 1..200) { ShadowLooper.idleMainLooper(); shown = ShadowAlertDialog.getLatestDialog() as AlertDialog?; if (shown != null) break; Thread.sleep(50) }
        shown!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        start.waitFor(DashboardBottomNavController::class.java)
        // Launching again in the same test stands for the next login, so the passcode is asked for
        // again.
        start.launch()
        start.waitFor(EnterPasscodeController::class.java)
        start.enterPasscode("13579")
        start.waitFor(DashboardBottomNavController::class.java)
        // A repeated alert would make the latest dialog a new one, so finding the same instance
        // proves it was not shown again.
        assertSame(shown, ShadowAlertDialog.getLatestDialog())
        start.settle()
    }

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
