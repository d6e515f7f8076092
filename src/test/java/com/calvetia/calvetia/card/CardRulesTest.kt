/*
 * Drives the card tab through activation's refusals, exhausted tries, the PIN-by-post paths, a
 * frozen card's balance and paging between cards, checking both the screen shown and the backend
 * card's state. activation() opens the activate-with-expiry form for a given card, and the
 * activate extension fills and submits that form. The extension clears both inputs before typing,
 * so a second attempt on the same screen starts from empty fields. Within a test the calls follow
 * the screen order, since each shown or until waits for the screen or view state that the next
 * step acts on.
 */
package com.calvetia.calvetia.card

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.card.activate.activated.ActivatedCardController
import com.calvetia.calvetia.card.activate.activationpinrequested.ActivationPinRequestedController
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController
import com.calvetia.calvetia.card.activate.triesexceeded.CardTriesExceededController
import com.calvetia.calvetia.card.manage.home.ManageCardController
import com.calvetia.calvetia.card.manage.requestedpin.RequestedPinController
import com.calvetia.calvetia.dashboard.TOGGLE_ON
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Branches and error paths of the card jobs: what activation refuses, which card offers its PIN, where the PIN goes when the app may not show it. */
@RunWith(AppRunner::class)
class CardRulesTest {

    /**
     * Opens the card tab of a full client holding [card], waits for the manage screen and taps
     * activate, returning once the expiry form is showing.
     */
    private fun activation(card: com.calvetia.calvetia.backend.GlintBackend.Card): AppStart {
        val start = cardTab("full", card)
        start.shown(ManageCardController::class.java)
        start.click(R.id.activateCardButton)
        start.shown(ActivateCardWithExpiryController::class.java)
        return start
    }

    /**
     * Both fields are emptied first so that a repeated attempt enters only the new values;
     * activate is clicked only after both are typed.
     */
    private fun AppStart.activate(last4: String, expiry: String) {
        activity.get().findViewById<TextView>(R.id.last4DigitsInput).text = ""
        activity.get().findViewById<TextView>(R.id.expiryInput).text = ""
        type(R.id.last4DigitsInput, last4)
        type(R.id.expiryInput, expiry)
        click(R.id.activateButton)
    }

    /**
     * One refusal for each field: 9999 as the last four, then 012020, month 01 of 2020, as the
     * expiry. The card stays inactive, and the backend records exactly one try after the two
     * refusals.
     */
    @Test
    fun wrongCodeOrPastExpiryLeavesTheCardInactive() {
        val start = activation(card("inactive"))
        start.activate("9999", "122029")
        start.until { start.activity.get().findViewById<TextView>(R.id.errorText).text == "The last 4 digits are not valid." }
        start.activate("1234", "012020")
        start.until { start.activity.get().findViewById<TextView>(R.id.errorText).text == "The expiry date is not valid." }
        assertEquals("inactive", start.client.cards[0].status)
        assertEquals(1, start.client.cards[0].activationTries)
    }

    /**
     * Three wrong last-four attempts in a row use up the tries; the flow lands on the
     * tries-exceeded screen, whose OK leads to help.
     */
    @Test
    fun threeWrongCodesEndActivationAndLeadToHelp() {
        val start = activation(card("inactive"))
        repeat(3) { start.activate("9999", "122029") }
        start.shown(CardTriesExceededController::class.java)
        start.tap("OK")
        start.shown(HelpController::class.java)
    }

    /**
     * With showPin false the card still turns active at the backend. The flow goes to the
     * PIN-requested screen instead of showing a PIN, and its OK reaches the usual activated
     * screen.
     */
    @Test
    fun aCardWhosePinIsNotShownIsActivatedAndThePinComesByPost() {
        val start = activation(card("inactive", showPin = false))
        start.activate("1234", "122029")
        start.shown(ActivationPinRequestedController::class.java)
        assertEquals("active", start.client.cards[0].status)
        start.tap("OK")
        start.shown(ActivatedCardController::class.java)
    }

    /**
     * The lambda looks the balance view up afresh on each call. Waiting for non-empty text shows
     * that the balance has loaded, so the hidden check means a blocked card hides it rather than
     * never filling it.
     */
    @Test
    fun aFrozenCardShowsNoBalance() {
        val start = cardTab("full", card("blocked")) { accounts.getValue("GBP").balance = java.math.BigDecimal("12.34") }
        start.shown(ManageCardController::class.java)
        val balance = { start.activity.get().findViewById<TextView>(R.id.cardBalanceTextView) }
        start.until { balance().text.isNotEmpty() }
        assertFalse(balance().isShown)
    }

    /**
     * Two cards sit at the backend, but Remote Config's multiple_cards value is an empty string,
     * so the pager is expected to hold one page, not two.
     */
    @Test
    fun anEmptyMultipleCardsToggleShowsOneCard() {
        val start = cardTab("full", card("active"), GlintBackend.Card("card-5678", "GBP", "12", "29", "8765", "active"), fetched = mapOf("multiple_cards" to ""))
        start.shown(ManageCardController::class.java)
        start.until { start.activity.get().findViewById<ViewPager>(R.id.cardsViewPager).adapter?.count == 1 }
    }

    /**
     * The first card is blocked, so Show PIN is hidden. Paging to index 1, the active second card,
     * must make the same view visible, so the test keeps the view reference and waits on it.
     */
    @Test
    fun anActiveCardPagedToAfterAFrozenOneOffersItsPin() {
        val start = cardTab("full", card("blocked"), GlintBackend.Card("card-5678", "GBP", "12", "29", "8765", "active"), fetched = mapOf("multiple_cards" to TOGGLE_ON))
        val pin = start.shown(ManageCardController::class.java).view!!.findViewById<View>(R.id.showPinTextView)
        assertFalse(pin.isShown)
        start.activity.get().findViewById<ViewPager>(R.id.cardsViewPager).currentItem = 1
        start.until { pin.isShown }
    }

    /**
     * 24680 is not the passcode, and the identity check with !== proves that a new passcode screen
     * replaced the one asked first. With the right passcode, a card whose PIN is not shown goes to
     * the PIN-requested screen, and OK leads back to the dashboard.
     */
    @Test
    fun showPinWithAWrongPasscodeAsksAgainAndAPinNotShownIsSentByPost() {
        val start = cardTab("full", card("active", showPin = false))
        start.shown(ManageCardController::class.java)
        start.click(R.id.showPinTextView)
        val asked = start.shown(ShowPinPasscodeController::class.java)
        start.enterPasscode("24680")
        start.until { start.onScreen().let { it is ShowPinPasscodeController && it !== asked } }
        start.enterPasscode(PASSCODE)
        start.shown(RequestedPinController::class.java)
        start.tap("OK")
        start.waitFor(DashboardBottomNavController::class.java)
        start.until { !start.loading }
    }
}
