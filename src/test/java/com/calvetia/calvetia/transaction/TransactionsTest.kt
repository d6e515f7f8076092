/*
 * Checks that the GBP history pages past the backend's first page and that a pending transaction
 * opens a detail with its amount struck through. openGbpHistory taps the GBP row on the currencies
 * home and returns the history screen. detailShown waits until a fragment sits under the detail
 * controller's tag.
 */
package com.calvetia.calvetia.transaction

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.profile.idleUntil
import com.calvetia.calvetia.profile.tapAround
import com.calvetia.calvetia.profile.unlockedDashboard
import com.calvetia.calvetia.profile.waitAnywhere
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.transaction.detail.TransactionDetailController
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.math.BigDecimal

/** TX1 and TX2: an account's history, paged, and its pending transactions, each opening a transaction's detail. */
@RunWith(AppRunner::class)
class TransactionsTest {

    /** The GBP row of the currencies home opens that account's history. */
    private fun AppStart.openGbpHistory(): TransactionsHistoryController {
        val home = waitAnywhere(CurrenciesHomeController::class.java)
        tapAround("GBP", home.view!!.findViewById(R.id.currencies_list))
        return waitAnywhere(TransactionsHistoryController::class.java)
    }

    /**
     * The detail is found by fragment tag rather than by screen type, so the wait does not depend
     * on how the detail is shown.
     */
    private fun AppStart.detailShown() = idleUntil("transaction detail") {
        activity.get().supportFragmentManager.findFragmentByTag(TransactionDetailController.TAG) != null
    }

    @Test
    fun historyPagesAndOpensADetail() {
        // 21 exchanges booked: one more than the backend's page
        val start = unlockedDashboard { client ->
            client.accounts.getValue("GBP").balance = BigDecimal("100")
            // The rate is fetched once and reused for every conversion, so all 21 exchanges are
            // booked at the same rate.
            val rate = await(remote.getRate(Currency("GBP"), Currency("EUR")))
            // Each exchange moves 1 GBP, so 21 of the 100 GBP are used and the later 5 GBP
            // withdrawal still has funds.
            repeat(21) { await(remote.convert("GBP", "EUR", "1", rate)) }
            await(remote.withdraw("GBP", "5", mapOf("bankName" to "Far Bank")))
        }
        val list = start.openGbpHistory().view!!.findViewById<RecyclerView>(R.id.transactionsList)
        // At least 20 items means the first page of 20 has arrived, along with the pending row.
        idleUntil("first page") { (list.adapter?.itemCount ?: 0) >= 20 }
        // scrolled to the end of the page, the next one follows, under the one pending balance row
        list.smoothScrollToPosition(19)
        // Exactly 22 means the 21st exchange has been appended to the 21 items already listed,
        // giving one pending row plus 21 exchanges.
        idleUntil("second page") { list.adapter!!.itemCount == 22 }
        // Scrolling back to the top brings an exchange row into the laid-out children that
        // tapAround searches.
        list.scrollToPosition(0)
        start.tapAround("Exchange to EUR", list)
        start.detailShown()
    }

    @Test
    fun pendingTransactionsOpenADetail() {
        val start = unlockedDashboard { client ->
            client.accounts.getValue("GBP").balance = BigDecimal("100")
            await(remote.withdraw("GBP", "5", mapOf("bankName" to "Far Bank")))
            // the server strikes the withdrawal through
            client.accounts.getValue("GBP").transactions.let { it[0] = it[0] + ("strikethrough" to true) }
        }
        val list = start.openGbpHistory().view!!.findViewById<RecyclerView>(R.id.transactionsList)
        // the pending balance heads the history and leads to the pending transactions
        idleUntil("pending row") { list.childCount > 0 }
        // The first child is the pending balance row, whose x0 view opens the pending
        // transactions.
        list.getChildAt(0).findViewById<View>(R.id.x0).performClick()
        val pending = start.waitAnywhere(PendingTransactionsController::class.java).view!!.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("pending withdrawal") { pending.childCount > 0 }
        pending.getChildAt(0).findViewById<View>(R.id.cell).performClick()
        start.detailShown()
        val amount = start.activity.get().supportFragmentManager.findFragmentByTag(TransactionDetailController.TAG)!!
            .requireView().findViewById<TextView>(R.id.amount_value).text as Spanned
        // Exactly one StrikethroughSpan is expected over the whole amount text, coming from the
        // strikethrough flag set on the seeded withdrawal.
        assertEquals(1, amount.getSpans(0, amount.length, StrikethroughSpan::class.java).size)
    }
}
