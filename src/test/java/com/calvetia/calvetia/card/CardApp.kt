package com.calvetia.calvetia.card

import android.view.View
import android.widget.EditText
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.commonui.GlintBottomNavigationView
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import org.robolectric.shadows.ShadowLooper

const val EMAIL = "cara@mail.example"
const val PASSCODE = "13579"

/** A card whose number ends in 1234, expiring 12/29, PIN 4321. */
fun card(status: String, showPin: Boolean? = null) =
    GlintBackend.Card("card-1234", "GBP", "12", "29", "4321", status).also { it.showPin = showPin }

/**
 * getValue throws if no client with EMAIL was registered.
 */
val AppStart.client: GlintBackend.Client get() = backend.clients.getValue(EMAIL)

/** A registered client with [status] and [cards] unlocks with the passcode and opens the dashboard's card tab; Remote Config holds [fetched]. */
fun cardTab(status: String = "full", vararg cards: GlintBackend.Card, fetched: Map<String, String> = emptyMap(), configure: GlintBackend.Client.() -> Unit = {}): AppStart {
    // Remote Config values are set before registering and launching, so the app reads them from
    // the start.
    val start = AppStart().fetched(*fetched.toList().toTypedArray()).registered(email = EMAIL, passcode = PASSCODE)
    // The consent flags are preset before configure, which runs last and can override any of them.
    start.client.apply { terms = true; marketing = false; push = true; this.status = status; this.cards += cards }.configure()
    start.launch()
    start.waitFor(EnterPasscodeController::class.java)
    start.enterPasscode(PASSCODE)
    start.waitFor(DashboardBottomNavController::class.java)
    start.shown(CurrenciesHomeController::class.java)
    val bar = start.activity.get().findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)
    (0 until bar.tabCount).map { bar.getTabAt(it)!! }.first { it.tag == R.id.bottom_tab_card }.view.performClick()
    return start
}

/** The screen shown: on top of the activity router, or of the child router of the screen there. */
fun AppStart.onScreen(): Controller? {
    // Follows the first child router that shows something; otherwise the top controller itself is
    // returned.
    fun shownIn(router: Router): Controller? = router.backstack.lastOrNull()?.controller()
        ?.let { top -> top.childRouters.asSequence().mapNotNull(::shownIn).firstOrNull() ?: top }
    return shownIn(router)
}

/** Whether the loading overlay covers the screen. */
val AppStart.loading: Boolean get() = activity.get().findViewById<View>(R.id.loadingAnimation).visibility == View.VISIBLE

/** Waits until a [type] screen shows, no loading overlay covering it. */
fun <T : Controller> AppStart.shown(type: Class<T>, seconds: Int = 10): T {
    // seconds * 20 rounds of 50 ms each, e.g. 10 seconds gives 200 tries.
    repeat(seconds * 20) {
        ShadowLooper.idleMainLooper()
        // A matching screen still covered by the loading overlay does not count yet.
        onScreen()?.let { if (type.isInstance(it) && !loading) return type.cast(it) }
        Thread.sleep(50)
    }
    fun names(r: Router): List<String> = r.backstack.map { it.controller() }.map { c -> c.javaClass.simpleName + c.childRouters.map(::names).filter { it.isNotEmpty() } }
    throw AssertionError("expected ${type.simpleName} shown, found ${names(router)}, loading overlay shown: $loading")
}

/** Types [text] into the field [id] one key at a time, as a user does. */
fun AppStart.type(id: Int, text: String) {
    val field = activity.get().findViewById<EditText>(id)
    // Appending one character at a time lets text watchers see every keystroke.
    text.forEach { field.append(it.toString()) }
    ShadowLooper.idleMainLooper()
}

fun AppStart.click(id: Int) {
    // Idling before the click lets pending layout and listeners settle first.
    ShadowLooper.idleMainLooper()
    activity.get().findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** Waits until [condition] holds, the main looper running. */
fun AppStart.until(seconds: Int = 10, condition: () -> Boolean) {
    repeat(seconds * 20) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(50)
    }
    // Names the top screen, to show where the flow stopped.
    throw AssertionError("condition not met; shown: ${onScreen()?.javaClass?.simpleName}")
}
