package com.calvetia.calvetia.login

import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import org.junit.Test
import org.junit.runner.RunWith

/** L1 and D1: a registered client unlocks with the passcode and the dashboard loads. */
@RunWith(AppRunner::class)
class UnlockTest {

    @Test
    fun passcodeOpensTheDashboard() {
        val start = AppStart().registered(email = "sam@mail.example", passcode = "13579")
        // terms and notification choices already made, as on any later login
        start.backend.clients.getValue("sam@mail.example").apply { terms = true; marketing = false; push = true }
        start.launch()
        // A registered client lands on the passcode screen at launch.
        start.waitFor(EnterPasscodeController::class.java)
        start.enterPasscode("13579")
        // Reaching the dashboard is the whole check.
        start.waitFor(DashboardBottomNavController::class.java)
    }
}
