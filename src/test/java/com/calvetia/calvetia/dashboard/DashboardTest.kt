package com.calvetia.calvetia.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.card.nocards.NoCardController
import com.calvetia.calvetia.communication.CommunicationController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.terms.DashboardTermsAndConditionsController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.markets.summary.MarketsController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.start.AppStart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** D2, D3 and D4: what the dashboard asks of a client after login, and its tabs. */
@RunWith(AppRunner::class)
class DashboardTest {

    /**
     * The client has not accepted the current terms, so after the passcode the app stops at the
     * terms screen instead of the dashboard.
     */
    @Test
    fun updatedTermsAreAcceptedThenTheDashboardLoads() {
        val start = AppStart().unlocked { it.terms = false; it.marketing = false; it.push = true }
        start.waitFor(DashboardTermsAndConditionsController::class.java)
        start.activity.get().findViewById<View>(R.id.btn_consent).performClick()
        start.waitFor(DashboardBottomNavController::class.java)
        // Consent must reach the backend's client record, not only move the app on.
        assertTrue(start.backend.clients.getValue(EMAIL).terms)
        start.settle()
    }

    @Test
    fun communicationChoicesAreSentThenTheDashboardLoads() {
        // Terms are accepted but marketing and push are not set here, so the communication screen
        // comes before the dashboard.
        val start = AppStart().unlocked { it.terms = true }
        start.waitFor(CommunicationController::class.java)
        choose(start, R.id.Q3, "Yes")  // marketing
        choose(start, R.id.r4, "No")   // notifications
        start.tap("Submit")
        start.waitFor(DashboardBottomNavController::class.java)
        val client = start.backend.clients.getValue(EMAIL)
        assertEquals(true, client.marketing)
        assertEquals(false, client.push)
        start.settle()
    }

    @Test
    fun eachTabOpensItsScreen() {
        // The Markets tab's screen is checked with markets_charts served on.
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON).dashboard()
        start.shown(CurrenciesHomeController::class.java)
        start.tab("Markets"); start.shown(MarketsController::class.java)
        start.tab("Card"); start.shown(NoCardController::class.java)
        start.tab("Profile"); start.shown(ProfileMenuController::class.java)
        start.tab("Help"); start.shown(HelpController::class.java)
        // Going back to Currencies checks that the first tab shows again after the others.
        start.tab("Currencies"); start.shown(CurrenciesHomeController::class.java)
        start.settle()
    }
}

/** Taps the side of a two-sided switch that shows [text]. */
internal fun choose(start: AppStart, switchId: Int, text: String) {
    // The switch's children are matched by their text; first throws if no child shows [text], and
    // the cast throws on a child that is not a TextView.
    val switch = start.activity.get().findViewById<ViewGroup>(switchId)
    (0 until switch.childCount).map { switch.getChildAt(it) }.first { (it as TextView).text == text }.performClick()
    ShadowLooper.idleMainLooper()
}

internal const val EMAIL = "dana@mail.example"

/** A Remote Config feature toggle that is on for this app in every country. */
internal const val TOGGLE_ON = """{"name":"on","enabled":true,"strategies":[{"name":"android","parameters":{"enabled":true}}]}"""

/** A registered client, set up by [configure] in the backend, launches the app and types the passcode. */
internal fun AppStart.unlocked(configure: (GlintBackend.Client) -> Unit): AppStart {
    // The client exists in the backend before launch, and configure changes it before the app asks
    // for anything.
    registered(email = EMAIL, passcode = "13579")
    configure(backend.clients.getValue(EMAIL))
    launch()
    waitFor(EnterPasscodeController::class.java)
    // The registered passcode; any other one leaves the app on the passcode screen with its error.
    enterPasscode("13579")
    return this
}

/** As [unlocked], for a client whose terms and notification choices are made: the dashboard is shown. */
internal fun AppStart.dashboard(configure: (GlintBackend.Client) -> Unit = {}): AppStart {
    // configure runs after these three answers, so a caller can override them.
    unlocked { it.terms = true; it.marketing = false; it.push = true; configure(it) }
    waitFor(DashboardBottomNavController::class.java)
    return this
}

/** Taps the bottom tab titled [text]. */
internal fun AppStart.tab(text: String) {
    val bar = activity.get().findViewById<TabLayout>(R.id.bottomNavigationView)
    (0 until bar.tabCount).map { bar.getTabAt(it)!! }.first { it.text == text }.view.performClick()
    ShadowLooper.idleMainLooper()
}

/** Waits for a screen on top of the activity router or of the routers nested in the top screen (the dashboard's tabs). */
internal fun <T : Controller> AppStart.shown(type: Class<T>, seconds: Int = 10): T {
    // Depth first: a router's top screen, then the tops of its child routers, so a tab's screen is
    // found under the dashboard.
    fun tops(router: Router): List<Controller> = router.backstack.lastOrNull()?.controller()
        ?.let { top -> listOf(top) + top.childRouters.flatMap(::tops) } ?: emptyList()
    // Twenty tries of a 50 ms sleep make a second: the default 10 seconds is 200 tries.
    repeat(seconds * 20) {
        ShadowLooper.idleMainLooper()
        // The first match in that order is returned, which is the outermost screen of the type.
        tops(router).firstOrNull(type::isInstance)?.let { return type.cast(it) }
        Thread.sleep(50)
    }
    throw AssertionError("expected ${type.simpleName} shown, found ${tops(router).map { it.javaClass.simpleName }}")
}

/** The shown row of list [listId] that holds a text [text], as a user finds it. */
internal fun AppStart.row(listId: Int, text: String): View {
    val list = activity.get().findViewById<ViewGroup>(listId)
    // A row holds the text when any TextView at any depth inside it shows exactly [text].
    fun holds(view: View): Boolean = view is TextView && view.text.toString() == text ||
        view is ViewGroup && (0 until view.childCount).any { holds(view.getChildAt(it)) }
    // Up to 100 tries, about five seconds, while the list fills.
    repeat(100) {
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map(list::getChildAt).firstOrNull(::holds)?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no row shows \"$text\"")
}

/**
 * Runs the main looper until the app has been quiet for half a second, so that no call of this app is left running
 * when the test ends (its answers would reach the next test's app).
 */
internal fun AppStart.settle() {
    var quiet = 0
    repeat(200) {
        // Ten idle checks in a row, 50 ms apart, make the half second.
        if (quiet == 10) return
        quiet = if (ShadowLooper.getShadowMainLooper().isIdle) quiet + 1 else 0
        ShadowLooper.idleMainLooper()
        // After 200 tries, about ten seconds, it returns without failing.
        Thread.sleep(50)
    }
}
