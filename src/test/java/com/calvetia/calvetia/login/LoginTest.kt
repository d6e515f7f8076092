package com.calvetia.calvetia.login

import android.widget.EditText
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.passcode.create.CreatePasscodeController
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController
import com.calvetia.calvetia.sms.EnterSmsController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** L2: a client registered on another device logs in here with e-mail and password, a new passcode and the SMS code. */
@RunWith(AppRunner::class)
class LoginTest {

    @Test
    fun emailPasswordPasscodeAndSmsCodeOpenTheDashboard() {
        val start = AppStart().registered(email = "kim@mail.example", password = "Secret-123", thisDevice = false)
        // Terms and choices are set so the SMS code leads straight to the dashboard.
        start.backend.clients.getValue("kim@mail.example").apply { terms = true; marketing = false; push = true }
        start.launch()
        start.shown(WelcomeController::class.java)
        start.tap(start.text(R.string.welcome_skip_text))
        start.logIn("kim@mail.example", "Secret-123")
        start.shown(CreatePasscodeController::class.java)
        start.enterPasscode("24680")
        start.shown(VerifyPasscodeController::class.java)
        start.enterPasscode("24680")
        // the device is not validated yet: the code sent by SMS
        val sms = start.shown(EnterSmsController::class.java)
        // The newest mail in the outbox is the SMS code.
        sms.view!!.findViewById<EditText>(R.id.V6).setText(start.backend.outbox.last().code)
        start.shown(DashboardBottomNavController::class.java)
    }
}

/** The e-mail and password typed on the login screen, then Log in. */
internal fun AppStart.logIn(email: String, password: String) {
    val login = shown(LoginEmailPassController::class.java).view!!
    login.findViewById<EditText>(R.id.emailEditText).setText(email)
    login.findViewById<EditText>(R.id.passwordEditText).setText(password)
    tap(text(R.string.login_submit))
}

/**
 * Strings from the running activity's resources, so they match the shown text.
 */
internal fun AppStart.text(id: Int): String = activity.get().getString(id)

/** Waits until a [type] screen is on top of the activity router or of a shown screen's child router, its change done. */
internal fun <T : Controller> AppStart.shown(type: Class<T>, seconds: Int = 10): T {
    fun tops(r: com.bluelinelabs.conductor.Router): List<Controller> =
        r.backstack.lastOrNull()?.controller()?.let { listOf(it) + it.childRouters.flatMap(::tops) } ?: emptyList()
    repeat(seconds * 20) {
        // Idling for 50 ms also runs tasks posted with delays up to then.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The last attached match is the deepest one in the order of tops, and a screen not yet
        // attached is not returned.
        tops(router).lastOrNull { type.isInstance(it) && it.isAttached }?.let { return type.cast(it) }
        Thread.sleep(50)
    }
    throw AssertionError("expected ${type.simpleName} shown, found ${tops(router).map { it.javaClass.simpleName }}")
}
