package com.calvetia.calvetia.send

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.TOGGLE_ON
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.send.amount.PeerToPeerAmountController
import com.calvetia.calvetia.send.complete.PeerToPeerCompleteController
import com.calvetia.calvetia.send.loading.SendMoneyLoadingController
import com.calvetia.calvetia.send.recipient.create.PeerToPeerCreateRecipientController
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.send.review.PeerToPeerReviewController
import com.calvetia.calvetia.start.AppStart
import com.google.gson.JsonObject
import org.junit.Assert.assertFalse
import com.calvetia.calvetia.send.insufficientfunds.PeerToPeerInsufficientFundsController
import com.calvetia.calvetia.topup.show.TopUpShowController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/** S1: a client sends money to a new recipient; the other client's balance changes in the backend. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the amount screen's currency list
class SendMoneyTest {

    @Test
    fun sendToNewRecipient() {
        val start = AppStart().serverConfig("peer2peer")
        val ann = start.other("ann@mail.example")
        val amount = start.unlock(mapOf("GBP" to "100")).amountFor("Ann", "ann@mail.example")
        amount.findViewById<EditText>(R.id.mainAmountText).setText("12.50")
        click(amount.findViewById(R.id.checkoutButton))

        click(start.screen(PeerToPeerReviewController::class.java).view!!.findViewById(R.id.submit_button))
        start.screen(PeerToPeerCompleteController::class.java)
        assertEquals(BigDecimal("12.50"), ann.accounts.getValue("GBP").balance.setScale(2))
        assertEquals(BigDecimal("87.50"), start.backend.clients.getValue("sam@mail.example").accounts.getValue("GBP").balance.setScale(2))
    }

    /** More than the balance can't be sent; a payment the balance no longer covers ends on insufficient funds, which offers a top-up. */
    @Test
    fun paymentBeyondTheBalance() {
        val start = AppStart().serverConfig("peer2peer")
        start.other("ann@mail.example")
        val amount = start.unlock(mapOf("GBP" to "100")).amountFor("Ann", "ann@mail.example")
        val checkout = amount.findViewById<View>(R.id.checkoutButton)
        amount.findViewById<EditText>(R.id.mainAmountText).setText("150")
        frame()
        assertFalse(checkout.isEnabled)
        amount.findViewById<EditText>(R.id.mainAmountText).setText("25")
        click(checkout)

        start.backend.clients.getValue("sam@mail.example").accounts.getValue("GBP").balance = BigDecimal("10")
        click(start.screen(PeerToPeerReviewController::class.java).view!!.findViewById(R.id.submit_button))
        click(start.screen(PeerToPeerInsufficientFundsController::class.java).view!!.findViewById(R.id.secondaryActionText))
        start.screen(TopUpShowController::class.java)
    }

    /** Back on the loading screen leaves the send flow; the load it started opens nothing after. */
    @Test
    fun backWhileLoadingStaysOnTheDashboard() {
        val start = AppStart().serverConfig("peer2peer").unlock()
        start.press("Send")
        val loading = start.screen(SendMoneyLoadingController::class.java)
        // the backend answers the recipients request only once the screen has gone
        synchronized(start.backend) {
            start.grantContacts(loading)
            start.activity.get().onBackPressed()
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }
        repeat(40) { frame(); Thread.sleep(50) }
        assertEquals(listOf(DashboardBottomNavController::class.java), start.router.backstack.map { it.controller().javaClass })
    }
}

/** From the dashboard: Send, contacts allowed, a new recipient, then the amount screen in GBP. */
private fun AppStart.amountFor(name: String, email: String): View {
    press("Send")
    grantContacts(screen(SendMoneyLoadingController::class.java))
    click(screen(SendListRecipientsController::class.java).view!!.findViewById(R.id.j))

    val create = screen(PeerToPeerCreateRecipientController::class.java).view!!
    create.findViewById<EditText>(R.id.recipient_name).setText(name)
    create.findViewById<EditText>(R.id.recipient_email).setText(email)
    click(create.findViewById(R.id.continue_button))

    val amount = screen(PeerToPeerAmountController::class.java).view!!
    val currencies = amount.findViewById<RecyclerView>(R.id.currencyRecyclerView)
    until("currencies offered") { currencies.adapter!!.itemCount > 1 }
    click(amount.findViewById(R.id.currencyTextView))
    press("GBP", currencies)
    until("the GBP balance shown") { amount.findViewById<TextView>(R.id.balanceTextView).text.isNotBlank() }
    amount.findViewById<EditText>(R.id.mainAmountText).requestFocus()
    return amount
}

/** Another client of the backend, registered elsewhere, with empty accounts. */
internal fun AppStart.other(email: String): GlintBackend.Client {
    val client = GlintBackend.Client(email, "pwdk", JsonObject().apply { addProperty("number", "7700900111") }, "GB", "87654321")
    backend.ratesInGbp.keys.forEach { client.accounts[it] = GlintBackend.Account("other-$it", it, BigDecimal.ZERO) }
    backend.clients[email] = client
    return client
}

/** The registered client, fully verified with the given balances, unlocks and reaches the dashboard. */
internal fun AppStart.unlock(balances: Map<String, String> = emptyMap(), email: String = "sam@mail.example"): AppStart {
    if (email !in backend.clients) registered(email = email, passcode = "13579")
    backend.clients.getValue(email).apply {
        terms = true; marketing = false; push = true; status = "full"
        balances.forEach { (currency, value) -> accounts.getValue(currency).balance = BigDecimal(value) }
    }
    launch()
    waitFor(EnterPasscodeController::class.java)
    enterPasscode("13579")
    waitFor(DashboardBottomNavController::class.java)
    return this
}

/** The top screen of every router under the activity's, deepest first. */
private fun tops(router: Router): List<Controller> {
    val top = router.backstack.lastOrNull()?.controller() ?: return emptyList()
    return top.childRouters.flatMap { tops(it) } + top
}

/** Runs the main looper until a screen of [type] is on top of the activity router or of a child router. */
internal fun <T : Controller> AppStart.screen(type: Class<T>, seconds: Int = 10): T {
    repeat(seconds * 20) {
        ShadowLooper.idleMainLooper()
        tops(router).firstOrNull { type.isInstance(it) && it.isAttached }?.let { return type.cast(it)!! }
        Thread.sleep(50)
    }
    throw AssertionError("expected ${type.simpleName}, found ${tops(router).map { it.javaClass.simpleName }}")
}

/** The main looper runs on to the next frame, where views changed since the last one are laid out. */
internal fun frame() = ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)

/** Runs the main looper until [condition] holds. */
internal fun AppStart.until(what: String, seconds: Int = 10, condition: () -> Boolean) {
    repeat(seconds * 20) {
        frame()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("expected $what")
}

/** A user's tap: only on a shown, enabled view. */
internal fun click(view: View) {
    if (!view.isShown || !view.isEnabled) throw AssertionError("${view.resources.getResourceEntryName(view.id)} is not there to tap (shown ${view.isShown}, enabled ${view.isEnabled})")
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** Taps the clickable view that holds the shown text [text] (a top-bar button holds its label). */
internal fun AppStart.press(text: String, root: View = activity.get().window.decorView) {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    frame()
    var view: View = find(root) ?: throw AssertionError("nothing shows \"$text\" in ${texts(root)}")
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    ShadowLooper.idleMainLooper()
}

private fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The user allows contacts access in the system dialog the send screen asked for. */
internal fun AppStart.grantContacts(asker: Controller) {
    val asked = org.robolectric.Shadows.shadowOf(activity.get()).lastRequestedPermission
        ?: throw AssertionError("${asker.javaClass.simpleName} asked for no permission")
    org.robolectric.Shadows.shadowOf(activity.get()).grantPermissions(*asked.requestedPermissions)
    activity.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}

/** What the Remote Config server holds for this app: the named feature toggles on for Android, until the next AppStart. */
internal fun AppStart.serverConfig(vararg toggles: String) = fetched(*toggles.map { it to TOGGLE_ON }.toTypedArray())
