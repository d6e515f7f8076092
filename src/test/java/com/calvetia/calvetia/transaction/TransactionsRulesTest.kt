/*
 * Checks that pending transactions load once the network returns. A 5 GBP withdrawal is seeded and
 * the GBP history is opened. The network is then cleared through the connectivity shadow of the
 * context held by the app's network service, and the pending row is tapped. Once the no-network
 * dialog shows, the saved network info is put back and the dialog's retry is tapped.
 */
package com.calvetia.calvetia.transaction

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.profile.idleUntil
import com.calvetia.calvetia.profile.tapAround
import com.calvetia.calvetia.profile.unlockedDashboard
import com.calvetia.calvetia.profile.waitAnywhere
import com.calvetia.calvetia.remote.NetworkServiceImpl
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Rules and error paths the transaction jobs rest on. */
@RunWith(AppRunner::class)
class TransactionsRulesTest {

    /** Pending transactions opened offline: the no-network dialog's retry, once back online, loads them. */
    @Test
    fun pendingTransactionsLoadOnRetryAfterTheNetworkReturns() {
        val start = unlockedDashboard { client ->
            client.accounts.getValue("GBP").balance = BigDecimal("100")
            // Funding the account with 100 first lets the 5 GBP withdrawal go through, so the
            // history gets a pending balance row to tap.
            await(remote.withdraw("GBP", "5", mapOf("bankName" to "Far Bank")))
        }
        start.tapAround("GBP", start.waitAnywhere(CurrenciesHomeController::class.java).view!!.findViewById(R.id.currencies_list))
        val history = start.waitAnywhere(TransactionsHistoryController::class.java).view!!.findViewById<RecyclerView>(R.id.transactionsList)
        idleUntil("pending row") { history.childCount > 0 }

        // the device's network, as the app's network service sees it
        val context = NetworkServiceImpl::class.java.getDeclaredField("context").apply { isAccessible = true }.get(RemoteModule.networkService) as Context
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The active network info is read before it is cleared, so that exactly the same object
        // can be put back later.
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network info, opening the pending transactions should raise the
        // no-network dialog that the next wait expects.
        connectivity.setActiveNetworkInfo(null)
        // The first child is the pending balance row, and its x0 view leads to the pending
        // transactions.
        history.getChildAt(0).findViewById<View>(R.id.x0).performClick()
        val pending = start.waitAnywhere(PendingTransactionsController::class.java).view!!.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("no-network dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }

        connectivity.setActiveNetworkInfo(network)
        // The retry button is looked up by its label inside the dialog's decor view, because the
        // dialog's window is separate from the activity's views.
        start.tapAround(start.activity.get().getString(R.string.label_retry), ShadowDialog.getLatestDialog().window!!.decorView)
        idleUntil("pending withdrawal") { pending.childCount > 0 }
    }
}
