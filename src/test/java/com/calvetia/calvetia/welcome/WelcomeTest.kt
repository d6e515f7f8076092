/*
 * Launches the app, clicks one of the welcome screen's two controls, then waits for the screen
 * that click should lead to: continue goes to country of residence, skip to the e-mail login.
 */
package com.calvetia.calvetia.welcome

import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController
import com.calvetia.calvetia.start.AppStart
import org.junit.Test
import org.junit.runner.RunWith

/** R1: from the welcome screen a new client goes on to registration, a known one to the e-mail login. */
@RunWith(AppRunner::class)
class WelcomeTest {

    @Test
    fun continueLeadsToCountryOfResidence() {
        val start = AppStart().launch()
        start.waitFor(WelcomeController::class.java).view!!.findViewById<Button>(R.id.welcome_continue).performClick()
        start.waitFor(RegistrationResidenceController::class.java)
    }

    @Test
    fun skipLeadsToLogin() {
        val start = AppStart().launch()
        // Skip is looked up as a TextView, not a Button, yet takes the same performClick path as
        // continue.
        start.waitFor(WelcomeController::class.java).view!!.findViewById<TextView>(R.id.welcome_skip).performClick()
        start.waitFor(LoginEmailPassController::class.java)
    }
}
