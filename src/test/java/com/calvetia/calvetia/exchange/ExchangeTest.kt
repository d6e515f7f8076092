package com.calvetia.calvetia.exchange

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvetia.calvetia.App
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.dashboard.EMAIL
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.dashboard
import com.calvetia.calvetia.dashboard.settle
import com.calvetia.calvetia.dashboard.shown
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.dialog.RatePromptDialog
import com.calvetia.calvetia.exchange.buysell.BuySellController
import com.calvetia.calvetia.exchange.review.ExchangeReviewController
import com.calvetia.calvetia.exchange.success.ExchangeSuccessController
import com.calvetia.calvetia.send.until
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/** E1: exchange from the currencies home, amount, review, confirm, success, both ways; the backend moves the money. */
@RunWith(AppRunner::class)
class ExchangeTest {

    @Test
    fun poundsAreExchangedForGold() {
        val start = AppStart().dashboard {
            it.accounts.getValue("GBP").balance = BigDecimal("100.00")
            it.accounts.getValue("GGM").balance = BigDecimal("0.5000")
        }
        // the gold the pounds buy shows in its field, to four places; the rate line gives a gram's price in pounds, the fee included (43.58 + 0.5%)
        start.exchange("10", swapped = false, received = "0.2283", price = "43.80")
        val accounts = start.backend.clients.getValue(EMAIL).accounts
        assertEquals(BigDecimal("90.00"), accounts.getValue("GBP").balance)
        assertEquals(BigDecimal("0.7283"), accounts.getValue("GGM").balance)
        start.tap("OK")
        start.waitFor(DashboardBottomNavController::class.java)
        start.settle()
        // swapped, the same screen sells gold: the pounds field shows what the backend credits (0.25 g at 43.58 - 0.5%)
        start.exchange("0.25", swapped = true, received = "10.84", price = "43.36")
        assertEquals(BigDecimal("100.84"), accounts.getValue("GBP").balance)
        assertEquals(BigDecimal("0.4783"), accounts.getValue("GGM").balance)
    }

    /** E1: a second exchange asks for a rating, by the default limits, once Remote Config turns the prompt on. */
    @Test
    fun aSecondExchangeAsksForARating() {
        val start = AppStart().fetched("rate_prompt_enable" to "true").dashboard { it.accounts.getValue("GBP").balance = BigDecimal("100.00") }
        App.getPersistentStore().setPurchaseCount(1)
        start.exchange("10", swapped = false, received = "0.2283", price = "43.80")
        start.tap("OK")
        start.until("the rating prompt") { ShadowDialog.getLatestDialog() is RatePromptDialog }
    }

    /**
     * From the currencies home, exchanges [value] of pounds for gold, or of gold for pounds once [swapped]; the other
     * field shows [received] and the rate line a gram's price, [price].
     */
    private fun AppStart.exchange(value: String, swapped: Boolean, received: String, price: String) {
        shown(CurrenciesHomeController::class.java)
        activity.get().findViewById<View>(R.id.top_bar).findViewWithTag<View>(R.id.action_top_up).performClick()
        waitFor(BuySellController::class.java)
        if (swapped) {
            amount("")
            activity.get().findViewById<View>(R.id.L2).performClick()
        }
        amount(value)
        assertEquals(received, activity.get().findViewById<EditText>(R.id.N).text.toString())
        assertTrue(activity.get().findViewById<TextView>(R.id.N4).text.contains(price))
        tap("Review")
        waitFor(ExchangeReviewController::class.java)
        tap("Confirm")
        waitFor(ExchangeSuccessController::class.java)
    }
}

/** Types [value] into the source amount once the exchange screen has loaded its balances and rate. */
internal fun AppStart.amount(value: String) {
    val balance = activity.get().findViewById<TextView>(R.id.R2)
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (balance.text.isNotEmpty()) {
            activity.get().findViewById<EditText>(R.id.l6).setText(value)
            ShadowLooper.idleMainLooper()
            return
        }
        Thread.sleep(50)
    }
    throw AssertionError("the exchange screen shows no balance")
}
