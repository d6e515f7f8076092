/*
 * Runs the login flows with wrong input and checks that each error shows where and when it should.
 * The cases are the password error on the login form, the passcode error only after a wrong entry,
 * and a server error dialog that starts the passcode check again when closed with Back. It also
 * checks the reset-password indicators for a digit and a special character. newDevice sets up a
 * client registered elsewhere and walks from welcome to the login form. The private until polls a
 * condition while running the main looper, and on failure it names the screen on top.
 */
package com.calvetia.calvetia.login

import android.view.View
import android.widget.EditText
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.dialog.GlintErrorDialog
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.passcode.create.CreatePasscodeController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController
import com.calvetia.calvetia.password.forgot.email.ForgotPasswordEnterEmailController
import com.calvetia.calvetia.password.forgot.resetcode.ForgotPasswordResetCodeEnterController
import com.calvetia.calvetia.password.forgot.resetpassword.enter.ResetPasswordEnterController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The login jobs' error paths and rules: wrong password, wrong passcode, the new password's rules. */
@RunWith(AppRunner::class)
class LoginErrorsTest {

    /**
     * The stored password is Secret-123, so Secret-124 is refused, but only after a passcode is
     * created and confirmed. The wait succeeds only once the login form is on top with its
     * password error visible.
     */
    @Test
    fun wrongPasswordShowsTheLoginError() {
        val start = AppStart().newDevice("wes@mail.example")
        start.logIn("wes@mail.example", "Secret-124")
        start.shown(CreatePasscodeController::class.java)
        start.enterPasscode("24680")
        start.shown(VerifyPasscodeController::class.java)
        start.enterPasscode("24680")
        start.until { (start.top() as? LoginEmailPassController)?.view?.findViewById<View>(R.id.passwordErrorText)?.isShown == true }
    }

    /**
     * The error view p2 starts hidden. 97531 is wrong for a passcode of 13579, and after it the
     * view must turn visible on the passcode screen.
     */
    @Test
    fun wrongPasscodeShowsTheErrorOnlyThen() {
        val start = AppStart().registered(email = "pat@mail.example", passcode = "13579").launch()
        val error = start.shown(EnterPasscodeController::class.java).view!!.findViewById<View>(R.id.p2)
        assertFalse(error.isShown)
        start.enterPasscode("97531")
        start.until { (start.top() as? EnterPasscodeController)?.view?.findViewById<View>(R.id.p2)?.isShown == true }
    }

    /** The server no longer knows this device: its dialog, closed with Back, runs the passcode check again. */
    @Test
    fun serverDialogClosedWithBackChecksAgain() {
        // Clearing the client from every backend device makes the correct passcode end in the
        // server's error dialog.
        val start = AppStart().registered(email = "lou@mail.example", passcode = "13579").launch()
        start.shown(EnterPasscodeController::class.java)
        start.backend.devices.values.forEach { it.client = null }
        start.enterPasscode("13579")
        start.until { (ShadowDialog.getLatestDialog() as? GlintErrorDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Back must bring up a different dialog that is showing; !== separates it from the one
        // just closed.
        dialog.onBackPressed()
        start.until { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing }
    }

    /**
     * The reset code comes from the last message in the backend outbox. Abcdefgh1 has a digit and
     * no special character, and Abcdefgh! has the reverse; each indicator's selected state must
     * follow only its own rule.
     */
    @Test
    fun passwordRulesLightTheirOwnIndicators() {
        val start = AppStart().newDevice("rue@mail.example")
        start.tap(start.text(R.string.login_forgot_password))
        start.shown(ForgotPasswordEnterEmailController::class.java).view!!.findViewById<EditText>(R.id.emailEditText).setText("rue@mail.example")
        start.tap(start.text(R.string.forgot_password_submit))
        start.shown(ForgotPasswordResetCodeEnterController::class.java).view!!.findViewById<EditText>(R.id.resetCodeEditText)
            .setText(start.backend.outbox.last().code)
        val screen = start.shown(ResetPasswordEnterController::class.java).view!!
        screen.findViewById<EditText>(R.id.editText_password_reset_enter_text).setText("Abcdefgh1")
        assertEquals(listOf(true, false), listOf(R.id.numberIndicator, R.id.specialCharIndicator).map { screen.findViewById<View>(it).isSelected })
        screen.findViewById<EditText>(R.id.editText_password_reset_enter_text).setText("Abcdefgh!")
        assertEquals(listOf(false, true), listOf(R.id.numberIndicator, R.id.specialCharIndicator).map { screen.findViewById<View>(it).isSelected })
    }

    /** A client registered on another device; this one starts, and Skip leads to the login screen. */
    private fun AppStart.newDevice(email: String): AppStart {
        // thisDevice = false leaves this device unregistered, and the launch is expected to land
        // on welcome, from which Skip opens the login form.
        registered(email = email, password = "Secret-123", thisDevice = false).launch()
        shown(WelcomeController::class.java)
        tap(text(R.string.welcome_skip_text))
        shown(LoginEmailPassController::class.java)
        return this
    }

    /**
     * Checks the condition up to 200 times, 50 ms apart, which is about ten seconds. The main
     * looper is idled between checks so that posted work runs.
     */
    private fun AppStart.until(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        throw AssertionError("not reached; on top: ${top()?.javaClass?.simpleName}")
    }
}
