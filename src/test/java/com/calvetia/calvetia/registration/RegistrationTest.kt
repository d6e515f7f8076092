/*
 * Robolectric tests that drive the registration screens against the GlintBackend replacement that
 * AppStart starts and points the app at. walkTo is the shared prefix: a test calls walkTo(n),
 * takes step n itself on the screen left on top, then checks the next screen and what the client
 * model or backend holds. Branch tests change backend or Remote Config state after the walk and
 * before the action, so only that step sees the change. verifyLater and accountsShown finish the
 * path from the SMS screen to the dashboard.
 */
package com.calvetia.calvetia.registration

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.communication.CommunicationController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.dashboard.choose
import com.calvetia.calvetia.dashboard.row
import com.calvetia.calvetia.dashboard.terms.DashboardTermsAndConditionsController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.profile.waitAnywhere
import com.calvetia.calvetia.registration.email.RegistrationEmailController
import com.calvetia.calvetia.registration.jumio.RegistrationJumioController
import com.calvetia.calvetia.registration.mobile.RegistrationMobileController
import com.calvetia.calvetia.registration.passcode.create.RegistrationCreatePasscodeController
import com.calvetia.calvetia.registration.passcode.verify.RegistrationVerifyPasscodeController
import com.calvetia.calvetia.registration.password.RegistrationPasswordController
import com.calvetia.calvetia.registration.proceeddetail.RegistrationProceedDetailController
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController
import com.calvetia.calvetia.registration.terms.RegistrationTermsController
import com.calvetia.calvetia.registration.terms.TermsController
import com.calvetia.calvetia.registration.terms.TermsPresenterImpl
import com.calvetia.calvetia.registration.verifylater.VerifyLaterController
import com.calvetia.calvetia.sms.EnterSmsController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.webresource.WebResourceController
import com.calvetia.calvetia.welcome.WelcomeController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * R2..R7: a new client registers from the welcome screen, one step a test, each walking the steps before it; then the
 * branches and error paths of those steps.
 */
@RunWith(AppRunner::class)
class RegistrationTest {

    /**
     * The same address goes into both email fields and is the key under which the backend stores
     * the created client, so r6 tests look the client up by it.
     */
    private val email = "ada@mail.example"

    /** Walks the registration screens up to (and not past) [step] (2..7) and returns the started app. */
    private fun walkTo(step: Int): AppStart {
        // launch builds the activity and attaches the router, which waitFor and top read, so it
        // must come first.
        val start = AppStart().launch()
        start.waitFor(WelcomeController::class.java).view!!.findViewById<Button>(R.id.welcome_continue).performClick()
        // R2: the UK is preselected and takes a card
        val residence = start.waitFor(RegistrationResidenceController::class.java)
        // Each early return leaves step n's screen on top and untouched; walkTo(3), for example,
        // taps continue on residence and returns with the terms screen showing.
        if (step == 2) return start
        residence.view!!.findViewById<Button>(R.id.btn_continue).performClick()
        // R3
        val terms = start.waitFor(RegistrationTermsController::class.java)
        if (step == 3) return start
        terms.view!!.findViewById<Button>(R.id.btn_consent).performClick()
        // R4
        val emailScreen = start.waitFor(RegistrationEmailController::class.java).view!!
        if (step == 4) return start
        // g2 and O0 must hold the same text: with different addresses the screen shows the
        // mismatch error in r2 and keeps n4 disabled, as r4MismatchedEmailsAreRefused checks.
        emailScreen.findViewById<EditText>(R.id.g2).setText(email)
        emailScreen.findViewById<EditText>(R.id.O0).setText(email)
        emailScreen.findViewById<Button>(R.id.n4).performClick()
        val password = start.waitFor(RegistrationPasswordController::class.java).view!!
        // A lower-case-only "secret" leaves submit disabled (see
        // r4WeakOrUnconfirmedPasswordIsRefused), so this value and its confirmation must match.
        password.findViewById<EditText>(R.id.enterPassword).setText("Secret-123")
        password.findViewById<EditText>(R.id.confirmPassword).setText("Secret-123")
        password.findViewById<Button>(R.id.new_password_submit).performClick()
        // R5
        start.waitFor(RegistrationCreatePasscodeController::class.java)
        if (step == 5) return start
        // The same five digits go in on the create screen and again on the verify screen;
        // enterPasscode taps one keypad digit at a time.
        start.enterPasscode("13579")
        start.waitFor(RegistrationVerifyPasscodeController::class.java)
        start.enterPasscode("13579")
        // R6
        val mobile = start.waitFor(RegistrationMobileController::class.java).view!!
        if (step == 6) return start
        // After submit the backend creates the client with country code "44" and sends the SMS to
        // this number, as r6MobileCreatesTheAccount checks.
        mobile.findViewById<EditText>(R.id.enterMobile).setText("7400123456")
        mobile.findViewById<EditText>(R.id.enterMobileVerify).setText("7400123456")
        mobile.findViewById<Button>(R.id.submitButton).performClick()
        // Step 7 is this SMS screen; the code to type is in the backend's last outbox message.
        start.waitFor(EnterSmsController::class.java)
        return start
    }

    @Test
    fun r2EligibleCountryLeadsToTerms() {
        val start = walkTo(2)
        start.top()!!.view!!.findViewById<Button>(R.id.btn_continue).performClick()
        start.waitFor(RegistrationTermsController::class.java)
        // The preselected residence is written to the client model as "GB" when continue is
        // tapped.
        assertEquals("GB", ClientModule.clientService().retrieveModel().countryOfResidence)
    }

    @Test
    fun r3ConsentLeadsToEmail() {
        val start = walkTo(3)
        start.top()!!.view!!.findViewById<Button>(R.id.btn_consent).performClick()
        start.waitFor(RegistrationEmailController::class.java)
    }

    @Test
    fun r4EmailReferralAndPasswordLeadToPasscode() {
        val start = walkTo(4)
        val screen = start.top()!!.view!!
        screen.findViewById<EditText>(R.id.g2).setText(email)
        screen.findViewById<EditText>(R.id.O0).setText(email)
        // c6 is tapped before l takes the code; the model then holds "FRIEND1" as referralCode.
        screen.findViewById<android.view.View>(R.id.c6).performClick()
        screen.findViewById<EditText>(R.id.l).setText("FRIEND1")
        screen.findViewById<Button>(R.id.n4).performClick()
        val password = start.waitFor(RegistrationPasswordController::class.java).view!!
        password.findViewById<EditText>(R.id.enterPassword).setText("Secret-123")
        password.findViewById<EditText>(R.id.confirmPassword).setText("Secret-123")
        password.findViewById<Button>(R.id.new_password_submit).performClick()
        start.waitFor(RegistrationCreatePasscodeController::class.java)
        val model = ClientModule.clientService().retrieveModel()
        // Comparing one list of three values reports all of them in a single failure message.
        assertEquals(listOf(email, "FRIEND1", "Secret-123"), listOf(model.email, model.referralCode, model.password))
    }

    @Test
    fun r5PasscodeTwiceLeadsToMobile() {
        val start = walkTo(5)
        start.enterPasscode("13579")
        start.waitFor(RegistrationVerifyPasscodeController::class.java)
        start.enterPasscode("13579")
        start.waitFor(RegistrationMobileController::class.java)
        assertEquals("13579", ClientModule.clientService().retrieveModel().passcode)
    }

    @Test
    fun r6MobileCreatesTheAccount() {
        val start = walkTo(6)
        val mobile = start.top()!!.view!!
        mobile.findViewById<EditText>(R.id.enterMobile).setText("7400123456")
        mobile.findViewById<EditText>(R.id.enterMobileVerify).setText("7400123456")
        mobile.findViewById<Button>(R.id.submitButton).performClick()
        start.waitFor(EnterSmsController::class.java)
        // getValue throws if no client was created under the address, so the lookup itself checks
        // that the account exists.
        val client = start.backend.clients.getValue(email)
        // A missing country_code yields null and a plain assertion failure, while a missing number
        // throws on asString.
        assertEquals(listOf("44", "7400123456"), listOf(client.mobile.get("country_code")?.asString, client.mobile.get("number").asString))
        assertEquals("GB", client.country)
        // The last outbox message went to the number typed on the mobile screen.
        assertEquals("7400123456", start.backend.outbox.last().to)
    }

    /** R7, then K1 left for later: the new client goes on to the dashboard with its accounts. */
    @Test
    fun r7SmsCodeVerifiesTheDevice() {
        val start = walkTo(7)
        // skipButton defers the identity step; the dashboard should still show the accounts.
        start.verifyLater(R.id.skipButton)
        start.accountsShown()
    }

    /** R7, then K1 at once: the details and address go to the server and the new client reaches the dashboard. */
    @Test
    fun r7DetailsSubmittedAfterTheCodeReachTheDashboard() {
        val start = walkTo(7)
        // continueButton takes the details path at once, unlike skipButton above.
        start.verifyLater(R.id.continueButton)
        start.submitDetails()
        start.accountsShown()
        // The backend records the submitted details as the client's status.
        assertEquals("details_submitted", start.backend.clients.getValue(email).status)
    }

    /** The SMS code just sent, then [button] on the screen that offers to verify the identity later. */
    private fun AppStart.verifyLater(button: Int) {
        // The code is only typed, with no submit tap; the screen acts on the entered text.
        top()!!.view!!.findViewById<EditText>(R.id.V6).setText(backend.outbox.last().code)
        waitFor(VerifyLaterController::class.java).view!!.findViewById<View>(button).performClick()
    }

    /** As a new client: the dashboard asks for the terms and the communication choices, then shows the accounts. */
    private fun AppStart.accountsShown() {
        // Waits up to 20 seconds (400 polls of 50 ms) instead of the default 10.
        waitFor(DashboardTermsAndConditionsController::class.java, 20).view!!.findViewById<View>(R.id.btn_consent).performClick()
        waitFor(CommunicationController::class.java)
        // One communication choice is answered "No" and the other "Yes", then the shown "Submit"
        // text is tapped through AppStart.tap.
        choose(this, R.id.Q3, "No")
        choose(this, R.id.r4, "Yes")
        tap("Submit")
        waitAnywhere(CurrenciesHomeController::class.java)
        row(R.id.currencies_list, "GBP")
    }

    @Test
    fun r2CountryWithoutCardsAsksToProceed() {
        val start = walkTo(2)
        // GB is dropped from the card countries after the walk, so the residence check made on
        // continue takes the proceed-detail branch.
        start.backend.cardCountries.remove("GB")
        start.top()!!.view!!.findViewById<Button>(R.id.btn_continue).performClick()
        start.waitFor(RegistrationProceedDetailController::class.java).view!!.findViewById<Button>(R.id.btn_proceed).performClick()
        start.waitFor(RegistrationTermsController::class.java)
    }

    @Test
    fun r2CountryListOpenWhenTheScreenTurnsCloses() {
        val start = walkTo(2)
        start.top()!!.view!!.findViewById<View>(R.id.ll_country_of_residence).performClick()
        // The country list opens before recreate, which stands in for a rotation; idling after
        // each step lets the dialog show and the new activity settle.
        ShadowLooper.idleMainLooper()
        start.activity.recreate()
        ShadowLooper.idleMainLooper()
        // After recreation no fragment tagged "SearchableDialog" may be restored.
        assertNull(start.activity.get().supportFragmentManager.findFragmentByTag("SearchableDialog"))
    }

    @Test
    fun r7WrongSmsCodeShowsInlineError() {
        val start = walkTo(7)
        val code = start.backend.outbox.last().code
        val screen = start.top()!!.view!!
        // Picks a six-digit code that always differs from the one sent: "111111" when the sent
        // code is "000000", otherwise "000000".
        screen.findViewById<EditText>(R.id.V6).setText(if (code == "000000") "111111" else "000000")
        val error = screen.findViewById<TextView>(R.id.W6)
        // Verification answers asynchronously, so this polls up to 100 times with 50 ms sleeps
        // (about 5 seconds) and stops as soon as W6 is visible.
        for (i in 1..100) { ShadowLooper.idleMainLooper(); if (error.visibility == View.VISIBLE) break; Thread.sleep(50) }
        assertEquals(View.VISIBLE, error.visibility)
        // A wrong code keeps the SMS screen on top.
        assertTrue(start.top() is EnterSmsController)
    }

    @Test
    fun r3DeclineConfirmedReturnsToWelcome() {
        val start = walkTo(3)
        start.top()!!.view!!.findViewById<View>(R.id.tv_decline).performClick()
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        start.waitFor(WelcomeController::class.java)
        // A backstack of 1 means welcome replaced the whole stack rather than being pushed on top
        // of the registration screens.
        assertEquals(1, start.router.backstackSize)
    }

    @Test
    fun r4MismatchedEmailsAreRefused() {
        val start = walkTo(4)
        val screen = start.top()!!.view!!
        screen.findViewById<EditText>(R.id.g2).setText(email)
        screen.findViewById<EditText>(R.id.O0).setText("other@mail.example")
        // The error appears from the text change alone, without tapping n4.
        assertEquals(start.activity.get().getString(R.string.string_service_email_mismatch_error), screen.findViewById<TextView>(R.id.r2).text.toString())
        assertFalse(screen.findViewById<Button>(R.id.n4).isEnabled)
    }

    @Test
    fun r6TakenEmailLeadsBackToEmail() {
        val start = walkTo(6)
        // A client is stored under the same email before the mobile submit, so account creation
        // finds the address taken and the app returns to the email screen with the
        // already-registered error.
        start.backend.clients[email] = GlintBackend.Client(email, "pwdk", JsonObject(), "GB", "00000000")
        val mobile = start.top()!!.view!!
        mobile.findViewById<EditText>(R.id.enterMobile).setText("7400123456")
        mobile.findViewById<EditText>(R.id.enterMobileVerify).setText("7400123456")
        mobile.findViewById<Button>(R.id.submitButton).performClick()
        val screen = start.waitFor(RegistrationEmailController::class.java).view!!
        assertEquals(start.activity.get().getString(R.string.string_service_email_already_registered_error), screen.findViewById<TextView>(R.id.r2).text.toString())
    }

    @Test
    fun r7ResentCodeVerifiesTheDevice() {
        val start = walkTo(7)
        val screen = start.top()!!.view!!
        screen.findViewById<View>(R.id.c5).performClick()
        // The resend tap is checked by polling until the outbox holds two messages, the first code
        // and the resent one, for up to about 5 seconds.
        for (i in 1..100) { ShadowLooper.idleMainLooper(); if (start.backend.outbox.size == 2) break; Thread.sleep(50) }
        assertEquals(2, start.backend.outbox.size)
        // The latest outbox message holds the resent code, which must verify the device.
        screen.findViewById<EditText>(R.id.V6).setText(start.backend.outbox.last().code)
        start.waitFor(VerifyLaterController::class.java)
    }

    @Test
    fun r5IdNoticeWhenJumioIsOn() {
        val start = walkTo(5)
        start.enterPasscode("13579")
        start.waitFor(RegistrationVerifyPasscodeController::class.java)
        // the toggle as fetched (the app's config service sets its defaults whenever a screen builds one)
        val config = FirebaseRemoteConfig.getInstance()
        // AppStart clears the fetched Remote Config values, so this default decides the toggle; it
        // is set between the two passcode entries, so the step after verification sees it on.
        config.setDefaultsAsync(mapOf("jumio" to """{"name":"jumio","enabled":true,"strategies":[]}"""))
        try {
            start.enterPasscode("13579")
            start.waitFor(RegistrationJumioController::class.java).view!!.findViewById<Button>(R.id.button_jumio_next).performClick()
            start.waitFor(RegistrationMobileController::class.java)
        } finally {
            // Restoring the toggle in finally keeps it off for later tests in the same JVM, even
            // when a wait above fails.
            config.setDefaultsAsync(mapOf("jumio" to """{"name":"template","enabled":false,"strategies":[]}"""))
        }
    }

    @Test
    fun r2AnotherUserSignsOut() {
        val start = walkTo(2)
        // As in r2CountryWithoutCardsAsksToProceed, dropping GB leads to the proceed-detail
        // screen, here left through tv_another_user.
        start.backend.cardCountries.remove("GB")
        start.top()!!.view!!.findViewById<Button>(R.id.btn_continue).performClick()
        start.waitFor(RegistrationProceedDetailController::class.java).view!!.findViewById<View>(R.id.tv_another_user).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        start.waitFor(WelcomeController::class.java)
        // Signing out from there also leaves only the welcome screen on the stack.
        assertEquals(1, start.router.backstackSize)
    }

    @Test
    fun r3TermsLinkOpensTheLegalPage() {
        val start = walkTo(3)
        val terms = start.top() as RegistrationTermsController
        // the legal links come with the settings the screen asks for
        val presenter = TermsController::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(terms)
        val termsUrl = TermsPresenterImpl::class.java.getDeclaredField("termsUrl").apply { isAccessible = true }
        // Polls up to about 5 seconds until termsUrl is no longer the empty string, since the link
        // target arrives with the settings the screen requests.
        for (i in 1..100) { ShadowLooper.idleMainLooper(); if (termsUrl.get(presenter) != "") break; Thread.sleep(50) }
        val blurb = terms.view!!.findViewById<TextView>(R.id.termsBlurb)
        val label = start.activity.get().getString(R.string.terms_and_conditions)
        val text = blurb.text as Spanned
        // single throws unless exactly one clickable span covers exactly the terms label, so a
        // missing or duplicated link fails here.
        text.getSpans(0, text.length, ClickableSpan::class.java).single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == label }.onClick(blurb)
        // The legal page is served by the backend replacement, so the expected URL is its base URL
        // plus "pages/terms".
        assertEquals(start.url + "pages/terms", start.waitFor(WebResourceController::class.java).url)
    }

    @Test
    fun r4WeakOrUnconfirmedPasswordIsRefused() {
        val start = walkTo(4)
        val screen = start.top()!!.view!!
        screen.findViewById<EditText>(R.id.g2).setText(email)
        screen.findViewById<EditText>(R.id.O0).setText(email)
        screen.findViewById<Button>(R.id.n4).performClick()
        val password = start.waitFor(RegistrationPasswordController::class.java).view!!
        val submit = password.findViewById<Button>(R.id.new_password_submit)
        // Both fields match but the password is lower-case only, so submit must stay disabled.
        password.findViewById<EditText>(R.id.enterPassword).setText("secret")
        password.findViewById<EditText>(R.id.confirmPassword).setText("secret")
        assertFalse(submit.isEnabled)
        password.findViewById<EditText>(R.id.enterPassword).setText("Secret-123")
        // A strong password with a confirmation that differs in one digit keeps submit disabled
        // and shows the confirm error.
        password.findViewById<EditText>(R.id.confirmPassword).setText("Secret-124")
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, password.findViewById<TextView>(R.id.new_password_confirm_error_text).visibility)
        // Making the confirmation match the strong password is the only change, and it enables
        // submit.
        password.findViewById<EditText>(R.id.confirmPassword).setText("Secret-123")
        assertTrue(submit.isEnabled)
    }
}
