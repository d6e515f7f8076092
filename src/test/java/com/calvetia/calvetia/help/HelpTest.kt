package com.calvetia.calvetia.help

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.GlintBottomNavigationView
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.login.shown
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.webresource.WebResourceController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** H1: the Help tab's Call us, Email us and Terms reach the support phone, address and page the backend's settings give. */
@RunWith(AppRunner::class)
class HelpTest {

    @Test
    fun callEmailAndTermsUseTheSupportSettings() {
        val start = AppStart()
        val help = start.helpScreen()
        help.view!!.findViewById<LinearLayout>(R.id.g0).performClick()
        // No wait: the click starts the dial intent at once.
        val call = shadowOf(help.activity!!).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals("tel:+440000000000", call.dataString)
        help.view!!.findViewById<LinearLayout>(R.id.f2).performClick()
        // Email us starts a chooser; the e-mail intent sits inside it under EXTRA_INTENT.
        val email = shadowOf(help.activity!!).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("support@backend.invalid"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // the terms row opens the terms page the legal settings name
        help.view!!.findViewById<LinearLayout>(R.id.G4).performClick()
        // The page url is the backend's url followed by pages/terms.
        assertEquals(start.url + "pages/terms", start.shown(WebResourceController::class.java).url)
    }
}

/** A registered client unlocks and opens the Help tab; returns the help screen once the support contacts are loaded. */
internal fun AppStart.helpScreen(): HelpController {
    registered(email = "hal@mail.example", passcode = "13579")
    // Terms and both choices are set, so the passcode leads straight to the dashboard.
    backend.clients.getValue("hal@mail.example").apply { terms = true; marketing = false; push = true }
    launch()
    shown(EnterPasscodeController::class.java)
    enterPasscode("13579")
    val tabs = shown(DashboardBottomNavController::class.java).view!!.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == R.id.bottom_tab_help }.select()
    val help = shown(HelpController::class.java)
    // the live chat row follows the settings once they are loaded (Remote Config leaves live chat off)
    repeat(100) { if (help.view!!.findViewById<View>(R.id.y3).visibility == View.VISIBLE) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
    // the legal links come with a request of their own, which may answer after the support contacts
    repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    return help
}
