package com.calvetia.calvetia.topup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.loading
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.send.click
import com.calvetia.calvetia.send.press
import com.calvetia.calvetia.send.until
import com.calvetia.calvetia.send.screen
import com.calvetia.calvetia.send.serverConfig
import com.calvetia.calvetia.send.unlock
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.topup.show.TopUpShowController
import com.calvetia.calvetia.topup.show.bankload.BankLoadController
import com.calvetia.calvetia.topup.show.cardload.comingsoon.CardloadComingSoonController
import com.calvetia.calvetia.topup.show.cardload.confirm.CardLoadConfirmController
import com.calvetia.calvetia.topup.show.cardload.enteramount.CardloadEnterAmountController
import com.calvetia.calvetia.topup.show.cardload.managecards.CardloadManageCardsController
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureController
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import com.stripe.android.Stripe
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.view.AddSourceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/** T1..T5: top-up methods, bank transfer instructions, card top-up through 3-D Secure, saved cards. */
@RunWith(AppRunner::class)
class TopUpTest {

    /** T1: the bank transfer tab opens first; the card tab, with card loads not offered yet, says they are coming. */
    @Test
    fun chooseTopUpMethod() {
        val start = AppStart().unlock()
        start.press("Top up")
        start.screen(BankLoadController::class.java)
        click(start.screen(TopUpShowController::class.java).view!!.findViewById(R.id.currencyTopUpButton))
        start.screen(CardloadComingSoonController::class.java)
    }

    /** T2: the bank transfer instructions carry the client's reference and go out by e-mail. */
    @Test
    fun bankTransferInstructions() {
        val start = AppStart().unlock()
        val reference = start.backend.clients.getValue("sam@mail.example").reference
        start.press("Top up")
        val bank = start.screen(BankLoadController::class.java).view!!
        assertEquals("GB00BACK0000000$reference", bank.findViewById<TextView>(R.id.iban_value).text.toString())
        click(bank.findViewById(R.id.send_email_button))
        val chooser = shadowOf(start.activity.get()).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(reference))
    }

    /** T2: with no bank details in the default currency, the bank transfer tab still opens. */
    @Test
    fun bankTransferWithoutTheDefaultCurrencyOpens() {
        val start = AppStart().unlock()
        start.backend.clients.getValue("sam@mail.example").accounts.remove("GBP")
        start.press("Top up")
        start.screen(BankLoadController::class.java)
    }

    /** T3 and T4: a saved card is charged after its 3-D Secure page redirects as completed; the balance grows. */
    @Test
    fun topUpByCardThroughThreeDSecure() {
        val start = AppStart()
        val page = start.threeDSecurePage("50")
        shadowOf(page).webViewClient.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
        // the card pays the deposit and its fee; the deposit is credited and the app goes on to the dashboard
        start.screen(DashboardBottomNavController::class.java)
        assertEquals(BigDecimal("50.00"), start.gbp().balance)
        assertNull(ShadowAlertDialog.getLatestDialog())
    }

    /** T4: a 3-D Secure page that redirects as failed brings back its message and charges nothing. */
    @Test
    fun failedThreeDSecureChargesNothing() {
        val start = AppStart()
        val page = start.threeDSecurePage("50")
        val failed = shadowOf(page).lastLoadedUrl.replace("status=succeeded", "status=failure&error_message=Declined+by+the+bank")
        shadowOf(page).webViewClient.onPageStarted(page, failed, null)
        val confirm = start.screen(CardLoadConfirmController::class.java).view!!
        start.until("the bank's message shown") { confirm.findViewById<TextView>(R.id.errorText).text.toString() == "Declined by the bank" }
        assertEquals(0, start.gbp().balance.signum())
    }

    /** More than the day's card allowance can't be paid in, and the allowance line says so. */
    @Test
    fun anAmountOverTheDaysAllowanceIsRefused() {
        val start = AppStart().serverConfig("cardload_stripe").registeredWithCard().unlock()
        start.openCardLoad()
        val enter = start.screen(CardloadEnterAmountController::class.java).view!!
        val allowance = enter.findViewById<TextView>(R.id.q1)
        start.until("the allowance shown") { allowance.text.isNotEmpty() }
        val within = allowance.text.toString()
        // read as the amount is typed, before the screen's last loads may write the line again
        enter.findViewById<EditText>(R.id.q).setText("100000")
        assertFalse(enter.findViewById<View>(R.id.n4).isEnabled)
        assertNotEquals(within, allowance.text.toString())
    }

    /** A decimal point typed first, on the way to an amount, is taken as the user goes on typing. */
    @Test
    fun anAmountStartedWithADecimalPointIsTyped() {
        val start = AppStart().serverConfig("cardload_stripe").registeredWithCard().unlock()
        start.openCardLoad()
        val enter = start.screen(CardloadEnterAmountController::class.java).view!!
        start.until("the allowance shown") { enter.findViewById<TextView>(R.id.q1).text.isNotEmpty() }
        enter.findViewById<EditText>(R.id.q).setText(".")
        enter.findViewById<EditText>(R.id.q).setText(".50")
        assertTrue(enter.findViewById<View>(R.id.n4).isEnabled)
    }

    /** T5: the saved cards list shows the saved card; a card added through the card entry shows too and can be deleted. */
    @Test
    fun manageSavedCards() {
        val start = AppStart().serverConfig("cardload_stripe").registeredWithCard()
        start.unlock()
        start.openCardLoad()
        click(start.screen(CardloadEnterAmountController::class.java).view!!.findViewById(R.id.o0))
        val manage = start.screen(CardloadManageCardsController::class.java)
        assertEquals(1, manage.view!!.findViewById<RecyclerView>(R.id.cardsHolder).adapter!!.itemCount)

        click(manage.view!!.findViewById(R.id.addButton))
        start.enterCard("5555555555554444")
        click(start.screen(CardloadEnterAmountController::class.java).view!!.findViewById(R.id.o0))
        val cards = start.screen(CardloadManageCardsController::class.java).view!!.findViewById<RecyclerView>(R.id.cardsHolder)
        start.until("both cards listed") { cards.adapter!!.itemCount == 2 }

        click(start.screen(CardloadManageCardsController::class.java).view!!.findViewById(R.id.editButton))
        start.until("the cards laid out") { cards.childCount == 2 }
        click(cards.getChildAt(1).findViewById(R.id.delete_button))
        click((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("4242"), customerCards().map { it.toMap().let { m -> (m["card"] as Map<*, *>)["last4"] } })
    }
}

private fun AppStart.gbp() = backend.clients.getValue("sam@mail.example").accounts.getValue("GBP")

/** The registered client has a card saved with the card processor from an earlier visit. */
private fun AppStart.registeredWithCard(): AppStart {
    registered()
    val key = """{"id":"ephkey_1","associated_objects":[{"type":"customer","id":"${backend.clients.getValue("sam@mail.example").reference}"}]}"""
    CustomerSession.initCustomerSession(RuntimeEnvironment.getApplication(), object : EphemeralKeyProvider {
        override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) = keyUpdateListener.onKeyUpdate(key)
    })
    val card = Stripe.createSource(SourceParams.createCardParams("4242424242424242", 12, 2030, "123", null))
    CustomerSession.getInstance().addCustomerSource(card.id, "card", object : CustomerSession.SourceRetrievalListener {
        override fun onSourceRetrieved(source: Source) {}
        override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) = throw AssertionError(errorMessage)
    })
    return this
}

/** The cards the app's card processor session holds for the client. */
private fun customerCards(): List<Source> {
    var cards: List<Source>? = null
    CustomerSession.getInstance().retrieveCurrentCustomer(object : CustomerSession.CustomerRetrievalListener {
        override fun onCustomerRetrieved(customer: Customer) { cards = customer.sources.map { it.asSource() } }
        override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) = throw AssertionError(errorMessage)
    })
    return cards!!
}

/** A client with a saved card, card loads on: Top up, Card, [amount], Continue, Confirm; the card's 3-D Secure page opens. */
private fun AppStart.threeDSecurePage(amount: String): WebView {
    serverConfig("cardload_stripe")
    registeredWithCard().unlock()
    openCardLoad()
    val enter = screen(CardloadEnterAmountController::class.java).view!!
    // the amount is typed once the screen has loaded the day's allowance and the fees, as a user sees it
    until("the allowance and fees loaded") { enter.findViewById<TextView>(R.id.q1).text.isNotEmpty() && !loading }
    enter.findViewById<EditText>(R.id.q).setText(amount)
    click(enter.findViewById(R.id.n4))
    click(screen(CardLoadConfirmController::class.java).view!!.findViewById(R.id.confirmButton))
    val page = screen(ThreeDSecureController::class.java).view!!.findViewById<WebView>(R.id.web_view)
    until("the 3-D Secure page loading") { shadowOf(page).lastLoadedUrl != null }
    return page
}

/** Top up, then the card tab. */
private fun AppStart.openCardLoad() {
    press("Top up")
    click(screen(TopUpShowController::class.java).view!!.findViewById(R.id.currencyTopUpButton))
}

/** The card processor's card entry the app opened: the user types a card and saves it, then is back in the app. */
private fun AppStart.enterCard(number: String) {
    ShadowLooper.idleMainLooper()
    val asked = shadowOf(activity.get()).nextStartedActivityForResult ?: throw AssertionError("no card entry opened")
    activity.pause().stop()
    val entry = Robolectric.buildActivity(AddSourceActivity::class.java, asked.intent).setup().get()
    val fields = (0 until (entry.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).childCount)
        .map { (entry.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(it) }
    (fields[0] as EditText).setText(number)
    (fields[1] as EditText).setText("12/30")
    (fields[2] as EditText).setText("123")
    fields.filterIsInstance<android.widget.Button>().single().performClick()
    assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
    activity.restart()
    shadowOf(activity.get()).receiveResult(asked.intent, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
    activity.resume()
}
