/*
 * Logs out once from the profile menu and once from the passcode screen. In both cases it confirms
 * the alert and checks that the app restarts a new MainActivity in a new task and asks to exit
 * with status 0. The profile case also checks that the old session now gets a 401 from the
 * backend.
 */
package com.calvetia.calvetia.login

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.GlintBottomNavigationView
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import io.reactivex.plugins.RxJavaPlugins
import java.security.Permission
import retrofit2.HttpException

/** L4: log out from the profile menu and from the passcode screen; the app logs out at the backend and starts afresh. */
@RunWith(AppRunner::class)
class LogoutTest {

    @Test
    fun profileMenuLogsOut() {
        val start = AppStart().registered(email = "lou@mail.example", passcode = "13579")
        start.backend.clients.getValue("lou@mail.example").apply { terms = true; marketing = false; push = true }
        start.launch()
        start.shown(EnterPasscodeController::class.java)
        start.enterPasscode("13579")
        val dashboard = start.shown(DashboardBottomNavController::class.java).view!!.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)
        (0 until dashboard.tabCount).map { dashboard.getTabAt(it)!! }.first { it.tag == R.id.bottom_tab_profile }.select()
        start.shown(ProfileMenuController::class.java).view!!.findViewById<TextView>(R.id.G3).performClick()
        start.confirmLogoutAndRestart()
        // the session the app was logged in with is logged out at the backend
        val check = start.remote.getClientId().test()
        // Polls until the call has either failed or produced a value.
        repeat(100) { if (check.errorCount() + check.valueCount() == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // A 401 shows the backend no longer accepts that session.
        check.assertError { it is HttpException && it.code() == 401 }
    }

    @Test
    fun passcodeScreenLogsOut() {
        val start = AppStart().registered(email = "lou@mail.example", passcode = "13579").launch()
        start.shown(EnterPasscodeController::class.java)
        start.tap(start.text(R.string.passcode_logout))
        start.confirmLogoutAndRestart()
    }

    /** Confirms the logout alert; the app restarts itself (a new MainActivity, then the process ends, here refused). */
    private fun AppStart.confirmLogoutAndRestart() {
        val exits = mutableListOf<Int>()
        val undelivered = mutableListOf<Throwable>()
        // checkPermission does nothing, so only exit is intercepted. checkExit records the status
        // and throws, which keeps the test JVM running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit $status") }
        })
        // the refused exit comes back out of the app's answer callback
        RxJavaPlugins.setErrorHandler { undelivered += it }
        try {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            repeat(100) { if (exits.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        } finally {
            System.setSecurityManager(null)
            RxJavaPlugins.setErrorHandler(null)
        }
        // Exactly one exit was asked for, with status 0.
        assertEquals(listOf(0), exits)
        // Every collected error must come from the refused exit, and an empty list also passes.
        assertTrue(undelivered.all { it.cause is SecurityException })
        val restart = shadowOf(activity.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
