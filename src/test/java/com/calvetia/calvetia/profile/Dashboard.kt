package com.calvetia.calvetia.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Steps shared by the transaction, statement and profile job tests. */

const val EMAIL = "sam@mail.example"
/**
 * P3 needs the password in plain form to work out the key the backend should keep.
 */
const val PASSWORD = "Secret-123"
const val PASSCODE = "13579"

/**
 * A registered client (terms and notification choices made), changed by [prepare] on the backend with a remote layer
 * authenticated like the app's, then unlocked with the passcode onto the dashboard.
 */
fun unlockedDashboard(prepare: AppStart.(GlintBackend.Client) -> Unit = {}): AppStart {
    val start = AppStart().registered(email = EMAIL, password = PASSWORD, passcode = PASSCODE)
    val client = start.backend.clients.getValue(EMAIL).apply { terms = true; marketing = false; push = true }
    // Confirming the passcode first authenticates the remote layer, so the calls that prepare
    // makes are accepted.
    start.await(start.remote.confirmPasscode(PASSCODE))
    start.prepare(client)
    // The app launches only after prepare, so it sees the changed client.
    start.launch()
    start.waitFor(EnterPasscodeController::class.java)
    start.enterPasscode(PASSCODE)
    start.waitFor(DashboardBottomNavController::class.java)
    return start
}

/** Runs the main looper, frames included, until [done] holds. */
fun idleUntil(what: String, seconds: Int = 10, done: () -> Boolean) {
    // This runs seconds × 20 rounds with a 50 ms sleep in each, so the default of 10 gives 200
    // rounds, about ten seconds of real time.
    repeat(seconds * 20) {
        // Idling for 50 ms moves the looper clock on, so delayed work and frames run, not only
        // what is due now.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(50)
    }
    // On timeout, the error names what was awaited.
    throw AssertionError("waited for $what")
}

/** Waits until a screen of [type] is on top of the activity router or of a child router of the top screen. */
fun <T : Controller> AppStart.waitAnywhere(type: Class<T>, seconds: Int = 10): T {
    // Only the top of each backstack is looked at, then that top's child routers in order. The
    // first match wins.
    fun find(router: Router): Controller? = router.backstack.lastOrNull()?.controller()?.let { top ->
        if (type.isInstance(top)) top else top.childRouters.firstNotNullOfOrNull(::find)
    }
    var found: Controller? = null
    // The predicate keeps the match in found, because idleUntil returns nothing.
    idleUntil("${type.simpleName} on top", seconds) { find(router).also { found = it } != null }
    return type.cast(found)
}

/** Taps, as a finger does, the shown text [text] once it shows: the click lands on the nearest view around it that takes clicks. */
fun AppStart.tapAround(text: String, root: View = activity.get().window.decorView) {
    fun find(view: View): View? = when {
        // The text must match exactly, and isShown skips views under a hidden ancestor.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var shown: View? = null
    idleUntil("\"$text\" shown") { find(root).also { shown = it } != null }
    (generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable }
        ?: throw AssertionError("nothing around \"$text\" takes clicks")).performClick()
    // One more idle lets the work the click posted run.
    ShadowLooper.idleMainLooper()
}
