package com.calvetia.calvetia.registration

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.loading
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.kyc.manual.ManualKycController
import com.calvetia.calvetia.kyc.rejected.RejectedKycController
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.profile.waitAnywhere
import com.calvetia.calvetia.registration.address.RegistrationAddressController
import com.calvetia.calvetia.registration.confirmation.RegistrationDetailsConfirmationController
import com.calvetia.calvetia.registration.personaldetails.RegistrationPersonalDetailsController
import com.calvetia.calvetia.registration.personaldetails.RegistrationPersonalDetailsPresenter
import com.calvetia.calvetia.registration.verifylater.VerifyLaterController
import com.calvetia.calvetia.send.until
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** K1 and K2: a registered client completes the personal details from the dashboard, or meets the KYC notices on login. */
@RunWith(AppRunner::class)
class KycTest {

    private val email = "kim@mail.example"

    private fun unlocked(status: String = "provisional"): AppStart {
        val start = AppStart().registered(email = email, passcode = "13579")
        start.backend.clients.getValue(email).apply { this.status = status; terms = true; marketing = false; push = true }
        start.launch()
        start.waitFor(EnterPasscodeController::class.java)
        start.enterPasscode("13579")
        return start
    }

    /** The dashboard's notice, then Continue: the personal details screen. */
    private fun AppStart.openDetails() {
        waitAnywhere(CurrenciesHomeController::class.java).view!!.findViewById<View>(R.id.notificationContainer).performClick()
        waitAnywhere(VerifyLaterController::class.java).view!!.findViewById<Button>(R.id.continueButton).performClick()
    }

    @Test
    fun k1PersonalDetailsAndAddressAreSubmitted() {
        val start = unlocked()
        start.openDetails()
        start.submitDetails()
        start.waitAnywhere(DashboardBottomNavController::class.java)
        val client = start.backend.clients.getValue(email)
        assertEquals("details_submitted", client.status)
        assertEquals("Lee", client.personalDetails!!.getAsJsonObject("name").get("last_name").asString)
        assertEquals("SW1A 1AA", client.address!!.get("post_code").asString)
    }

    /** A first name the server refuses is marked on the first name field. */
    @Test
    fun k1RefusedFirstNameIsMarkedOnItsField() {
        val start = unlocked()
        start.openDetails()
        val details = start.fillDetails("K1m")
        start.until("the first name marked") { details.findViewById<EditText>(R.id.firstNameField).error != null }
    }

    /** New details, which hold no nationality yet: all else filled in, they wait for one. */
    @Test
    fun k1DetailsWithoutANationalityCantBeSubmitted() {
        val start = unlocked()
        start.openDetails()
        start.fillDetails("Kim", nationality = null)
    }

    /** Stored details with a title the list doesn't hold: the back arrow saves them and leaves. */
    @Test
    fun k1StoredTitleOutsideTheListLeavesByTheBackArrow() {
        val start = unlocked()
        start.backend.clients.getValue(email).personalDetails = JsonParser.parseString(
            """{"name":{"title":"Prof","first_name":"Kim","last_name":"Lee"},"nationality":"GB"}""").asJsonObject
        start.openDetails()
        val details = start.waitAnywhere(RegistrationPersonalDetailsController::class.java).view!!
        start.until("the stored name shown") { details.findViewById<EditText>(R.id.firstNameField).text.toString() == "Kim" }
        val toolbar = details.findViewById<Toolbar>(R.id.topBar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        start.waitAnywhere(VerifyLaterController::class.java)
        assertEquals("Kim", ClientModule.clientService().retrieveModel().firstName)
    }

    @Test
    fun k1SkipReturnsToTheDashboard() {
        val start = unlocked()
        start.waitAnywhere(CurrenciesHomeController::class.java).view!!.findViewById<View>(R.id.notificationContainer).performClick()
        start.waitAnywhere(VerifyLaterController::class.java).view!!.findViewById<View>(R.id.skipButton).performClick()
        start.waitAnywhere(CurrenciesHomeController::class.java)
        assertEquals("provisional", start.backend.clients.getValue(email).status)
    }

    @Test
    fun k2PendingKycNoticeLogsOut() {
        val start = unlocked(status = "pending_kyc")
        start.waitAnywhere(ManualKycController::class.java).view!!.findViewById<View>(R.id.actionButton).performClick()
        // a logout wipes the device's data, so the app starts as on a new device
        start.waitFor(WelcomeController::class.java)
    }

    @Test
    fun k2RejectedKycNoticeOffersSupport() {
        val start = unlocked(status = "rejected_kyc")
        start.waitAnywhere(RejectedKycController::class.java).view!!.findViewById<View>(R.id.supportButton).performClick()
        start.waitAnywhere(CustomerSupportController::class.java)
    }
}

/** Fills in the personal details on the personal details screen, with [firstName] and [nationality], and submits them if they're complete. */
internal fun AppStart.fillDetails(firstName: String, nationality: CountryItem? = CountryItem("United Kingdom", "", "GB", "British", true)): View {
    val details = waitAnywhere(RegistrationPersonalDetailsController::class.java)
    // its titles, nationalities and the stored details load first
    val titles = details.view!!.findViewById<AutoCompleteTextView>(R.id.titleField)
    until("the details loaded") { (titles.adapter?.count ?: 0) > 1 && !loading }
    val presenter = RegistrationPersonalDetailsController::class.java.getDeclaredField("presenter")
        .apply { isAccessible = true }.get(details) as RegistrationPersonalDetailsPresenter
    details.view!!.findViewById<EditText>(R.id.firstNameField).setText(firstName)
    details.view!!.findViewById<EditText>(R.id.lastNameField).setText("Lee")
    // the title list and nationality dialog answer the presenter as these calls
    presenter.onTitleSelected(1)
    nationality?.let(presenter::onCountrySelected)
    // the date picker opens on a date eighteen years back, which the user confirms
    details.view!!.findViewById<Button>(R.id.submitButton).performClick()
    ShadowLooper.idleMainLooper()
    val confirm = activity.get().supportFragmentManager.findFragmentByTag("date_picker")!!.requireView().findViewById<View>(R.id.text_confirm)
    assertTrue(confirm.isEnabled)
    confirm.performClick()
    // the details are complete only with a nationality
    val submit = details.view!!.findViewById<Button>(R.id.nationalityButton)
    assertEquals(nationality != null, submit.isEnabled)
    if (submit.isEnabled) submit.performClick()
    return details.view!!
}

/** Fills in the personal details and the address from the personal details screen, and submits them on the review. */
internal fun AppStart.submitDetails() {
    fillDetails("Kim")
    val address = waitAnywhere(RegistrationAddressController::class.java).view!!
    address.findViewById<EditText>(R.id.houseNumberField).setText("1")
    address.findViewById<EditText>(R.id.streetNameField).setText("High Street")
    address.findViewById<EditText>(R.id.cityNameField).setText("London")
    address.findViewById<EditText>(R.id.postcodeField).setText("SW1A 1AA")
    address.findViewById<Button>(R.id.nextButton).performClick()
    val review = waitAnywhere(RegistrationDetailsConfirmationController::class.java).view!!
    assertEquals(listOf("Mr Kim Lee", "1", "High Street", "London", "SW1A 1AA"),
        listOf(R.id.name_line, R.id.house_line, R.id.street_line, R.id.city_line, R.id.postcode_line).map { review.findViewById<TextView>(it).text.toString() })
    review.findViewById<Button>(R.id.submit_button).performClick()
}
