/*
 * Runs the currencies home end to end against the fake backend. One test sets an account balance,
 * checks that its row shows it and checks that the row opens the transaction history. The other
 * links an active GBP card to EUR through the link and confirmation screens, then checks that the
 * backend now holds the card in EUR. Both end by settling the main looper so that no request
 * outlives the test.
 */
package com.calvetia.calvetia.currencies

import android.view.View
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.currencies.linkcard.LinkCardController
import com.calvetia.calvetia.currencies.linkcard.confirmation.LinkConfirmationController
import com.calvetia.calvetia.dashboard.EMAIL
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.dashboard
import com.calvetia.calvetia.dashboard.row
import com.calvetia.calvetia.dashboard.settle
import com.calvetia.calvetia.dashboard.shown
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C1 and C2: balances on the currencies home, an account row, and linking the card to another currency. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show every account row
class CurrenciesTest {

    @Test
    fun balancesAreShownAndARowOpensItsTransactions() {
        // The balance is set in the backend before login, so the row can only show it if the app
        // loaded it.
        val start = AppStart().dashboard { it.accounts.getValue("EUR").balance = BigDecimal("40.50") }
        start.shown(CurrenciesHomeController::class.java)
        val euro = start.row(R.id.currencies_list, "EUR")
        // The check only needs 40.50 somewhere in the amount text, so any prefix or suffix passes.
        assertTrue(euro.findViewById<TextView>(R.id.currencyAmountTv).text.contains("40.50"))
        euro.performClick()
        start.shown(TransactionsHistoryController::class.java)
        start.settle()
    }

    @Test
    fun theCardIsLinkedToAnotherCurrency() {
        val start = AppStart().dashboard {
            it.status = "full"
            it.cards += GlintBackend.Card("card-1234", "GBP", "12", "30", "0000", status = "active")
        }
        start.shown(CurrenciesHomeController::class.java)
        start.row(R.id.currencies_list, "GBP").findViewById<View>(R.id.linkedCl).performClick()
        start.shown(LinkCardController::class.java)
        // The row is found by its visible text, with a wait until the list has drawn it.
        start.row(R.id.recycler_list, "EUR").performClick()
        start.tap("Confirm")
        start.shown(LinkConfirmationController::class.java)
        start.tap("OK")
        start.waitFor(DashboardBottomNavController::class.java)
        // single() also fails if the link created a second card instead of moving the one card.
        assertEquals("EUR", start.backend.clients.getValue(EMAIL).cards.single().currency)
        start.settle()
    }
}
