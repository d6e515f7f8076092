/*
 * Logs in on a device the client never registered, sets a passcode, then keeps asking for the SMS
 * code again until the backend refuses. It checks that the support screen then shows its message
 * and that its phone number starts a dial intent.
 */
package com.calvetia.calvetia.help

import android.content.Intent
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.login.logIn
import com.calvetia.calvetia.login.shown
import com.calvetia.calvetia.login.text
import com.calvetia.calvetia.passcode.create.CreatePasscodeController
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController
import com.calvetia.calvetia.sms.EnterSmsController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** H3: past the SMS resend limit at login, the support screen tells of the tries and dials support. */
@RunWith(AppRunner::class)
class CustomerSupportTest {

    @Test
    fun tooManyCodeResendsLeadToSupport() {
        // thisDevice = false makes login pass through passcode creation and SMS validation.
        val start = AppStart().registered(email = "cy@mail.example", password = "Secret-123", thisDevice = false).launch()
        start.shown(WelcomeController::class.java)
        start.tap(start.text(R.string.welcome_skip_text))
        start.logIn("cy@mail.example", "Secret-123")
        start.shown(CreatePasscodeController::class.java)
        start.enterPasscode("24680")
        start.shown(VerifyPasscodeController::class.java)
        start.enterPasscode("24680")
        val sms = start.shown(EnterSmsController::class.java).view!!
        // Resend, each time the code is back, until the backend refuses to send more
        for (i in 0 until 200) {
            if (start.top() !is EnterSmsController) break
            // Resend is tapped only while the view c5 is enabled, so no tap lands while it is held
            // back.
            if (sms.findViewById<TextView>(R.id.c5).isEnabled) start.tap(start.text(R.string.sms_resend_code))
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        // shown waits until the support screen is attached on top, failing after its timeout
        // otherwise.
        val support = start.shown(CustomerSupportController::class.java).view!!
        assertEquals(start.text(R.string.string_7f1201ca), support.findViewById<TextView>(R.id.supportMessage).text.toString())
        support.findViewById<TextView>(R.id.supportPhoneNumber).performClick()
        // The phone number tap starts an ACTION_VIEW whose data is a tel: URI.
        val call = shadowOf(start.activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals("tel:+440000000000", call.dataString)
    }
}
