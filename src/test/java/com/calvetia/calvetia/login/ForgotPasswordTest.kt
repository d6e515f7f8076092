/*
 * Walks the forgotten-password flow: e-mail entry, the reset code read back from the fake
 * backend's outbox, and a new password. It checks that the backend's stored pwdk changed and that
 * continuing leads to passcode creation.
 */
package com.calvetia.calvetia.login

import android.widget.EditText
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.passcode.create.CreatePasscodeController
import com.calvetia.calvetia.password.forgot.email.ForgotPasswordEnterEmailController
import com.calvetia.calvetia.password.forgot.resetcode.ForgotPasswordResetCodeEnterController
import com.calvetia.calvetia.password.forgot.resetpassword.enter.ResetPasswordEnterController
import com.calvetia.calvetia.password.forgot.resetpassword.success.ResetPasswordSuccessController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

/** L3: from the login screen, the e-mail, the code the e-mail brings, a new password, then on to log in with it. */
@RunWith(AppRunner::class)
class ForgotPasswordTest {

    @Test
    fun codeFromTheEmailSetsANewPassword() {
        val start = AppStart().registered(email = "ana@mail.example", password = "Secret-123", thisDevice = false)
        // Keeps the stored pwdk from before the reset so the change can be shown at the end.
        val oldKey = start.backend.clients.getValue("ana@mail.example").pwdk
        start.launch()
        start.shown(WelcomeController::class.java)
        start.tap(start.text(R.string.welcome_skip_text))
        start.tap(start.text(R.string.login_forgot_password))
        start.shown(ForgotPasswordEnterEmailController::class.java).view!!.findViewById<EditText>(R.id.emailEditText).setText("ana@mail.example")
        start.tap(start.text(R.string.forgot_password_submit))
        val code = start.shown(ForgotPasswordResetCodeEnterController::class.java).view!!.findViewById<EditText>(R.id.resetCodeEditText)
        // Takes the code from the last outbox message sent to this address. Setting the text alone
        // moves on, as no submit is tapped before the next screen.
        code.setText(start.backend.outbox.last { it.to == "ana@mail.example" }.code)
        start.shown(ResetPasswordEnterController::class.java).view!!.findViewById<EditText>(R.id.editText_password_reset_enter_text).setText("Newpass-456")
        start.tap(start.text(R.string.reset_password_submit))
        start.shown(ResetPasswordSuccessController::class.java)
        // A different pwdk means the backend accepted the new password.
        assertNotEquals(oldKey, start.backend.clients.getValue("ana@mail.example").pwdk)
        start.tap(start.text(R.string.reset_password_success_continue))
        // This device is not registered for the client, so continuing leads to creating a
        // passcode.
        start.shown(CreatePasscodeController::class.java)
    }
}
