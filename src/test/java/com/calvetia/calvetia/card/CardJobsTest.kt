package com.calvetia.calvetia.card

import android.view.View
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.activate.activated.ActivatedCardController
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController
import com.calvetia.calvetia.card.activate.providepin.ProvidePINController
import com.calvetia.calvetia.card.manage.cancel.confirm.ConfirmCancelCardController
import com.calvetia.calvetia.card.manage.home.ManageCardController
import com.calvetia.calvetia.card.order.OrderCardController
import com.calvetia.calvetia.card.order.confirmation.OrderCardConfirmationController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** CD1..CD6: the card jobs, from the dashboard's card tab. */
@RunWith(AppRunner::class)
class CardJobsTest {

    /** CD1: a full client without a card orders one; done opens the new card. */
    @Test
    fun orderACard() {
        val start = cardTab("full")
        start.shown(OrderCardController::class.java)
        start.tap("Request new card")
        start.shown(OrderCardConfirmationController::class.java)
        assertEquals(1, start.client.cards.size)
        start.tap("Done")
        start.shown(ManageCardController::class.java)
    }

    /** CD2: the card tab loads the client's card with the balance of its account, and offers what its status allows. */
    @Test
    fun viewAndManageACard() {
        val start = cardTab("full", card("active")) { accounts.getValue("GBP").balance = java.math.BigDecimal("12.34") }
        start.shown(ManageCardController::class.java)
        assertEquals("GBP 12.34", start.activity.get().findViewById<TextView>(R.id.cardBalanceTextView).text.toString())
        assertEquals(View.VISIBLE, start.activity.get().findViewById<View>(R.id.freezeCardTextView).visibility)
        assertEquals(View.GONE, start.activity.get().findViewById<View>(R.id.unfreezeCardTextView).visibility)
    }

    /** CD3: the client activates a received card with its last 4 digits and expiry, sees the PIN and goes on. */
    @Test
    fun activateACard() {
        val start = cardTab("full", card("inactive", showPin = true))
        start.shown(ManageCardController::class.java)
        start.click(R.id.activateCardButton)
        start.shown(ActivateCardWithExpiryController::class.java)
        start.type(R.id.last4DigitsInput, "1234")
        start.type(R.id.expiryInput, "122029")
        start.click(R.id.activateButton)
        start.shown(ProvidePINController::class.java)
        assertEquals("4321", start.activity.get().findViewById<TextView>(R.id.pin_code).text.toString())
        assertEquals("active", start.client.cards[0].status)
        start.tap("Continue")
        start.shown(ActivatedCardController::class.java)
    }

    /** CD4: Show PIN asks for the passcode, then shows the card's PIN. */
    @Test
    fun viewTheCardPin() {
        val start = cardTab("full", card("active"))
        start.shown(ManageCardController::class.java)
        start.click(R.id.showPinTextView)
        start.shown(ShowPinPasscodeController::class.java)
        start.enterPasscode(PASSCODE)
        start.shown(ProvidePINController::class.java)
        assertEquals("4321", start.activity.get().findViewById<TextView>(R.id.pin_code).text.toString())
    }

    /** CD5: freezing blocks the card at the backend, unfreezing makes it active again. */
    @Test
    fun freezeAndUnfreezeACard() {
        val start = cardTab("full", card("active"))
        start.shown(ManageCardController::class.java)
        start.click(R.id.freezeCardTextView)
        start.until { start.client.cards[0].status == "blocked" }
        start.until { (start.onScreen() as? ManageCardController)?.view?.findViewById<View>(R.id.unfreezeCardTextView)?.isShown == true && !start.loading }
        start.click(R.id.unfreezeCardTextView)
        start.until { start.client.cards[0].status == "active" }
    }

    /** The card tab with an active card, its lost or stolen option tapped: the cancel's confirmation. */
    private fun lostCardConfirmation(): AppStart {
        val start = cardTab("full", card("active"))
        start.shown(ManageCardController::class.java)
        start.click(R.id.lostOrStolenCardTextView)
        start.shown(ConfirmCancelCardController::class.java)
        return start
    }

    /** CD6: a lost or stolen card is reviewed and cancelled; the app returns to the dashboard. */
    @Test
    fun cancelALostCard() {
        val start = lostCardConfirmation()
        start.click(R.id.i0)
        start.until { start.client.cards[0].status == "cancelled" }
        start.waitFor(DashboardBottomNavController::class.java)
        start.until { !start.loading }
    }

    /** Back while the cancel request is out leaves the app where Back led, once the card is cancelled too. */
    @Test
    fun backWhileCancellingStaysOnTheConfirmation() {
        val start = lostCardConfirmation()
        // the backend answers the cancel request only once the screen has gone
        synchronized(start.backend) {
            start.click(R.id.i0)
            start.activity.get().onBackPressed()
            ShadowLooper.idleMainLooper()
        }
        start.until { start.client.cards[0].status == "cancelled" }
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(ConfirmCancelCardController::class.java, start.onScreen()?.javaClass)
    }
}
