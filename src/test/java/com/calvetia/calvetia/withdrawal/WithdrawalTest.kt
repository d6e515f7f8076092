/*
 * Drives a withdrawal end to end and then reads the result from start.backend. The app is unlocked
 * with 100 GBP and bankDetails walks Send, the withdrawal entry and an amount of 40 to the bank
 * details screen. The first test fills the bank details, confirms on the review screen and checks
 * the booked balance and transaction. The second test checks that the toolbar's back arrow returns
 * to the recipient list.
 */
package com.calvetia.calvetia.withdrawal

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.send.click
import com.calvetia.calvetia.send.press
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.send.screen
import com.calvetia.calvetia.send.unlock
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController
import com.calvetia.calvetia.withdrawal.amount.WithdrawalAmountController
import com.calvetia.calvetia.withdrawal.review.WithdrawalReviewController
import com.calvetia.calvetia.withdrawal.success.WithdrawalSuccessController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import java.math.BigDecimal

/** W1: the client withdraws to a UK bank account; the backend books the withdrawal. */
@RunWith(AppRunner::class)
class WithdrawalTest {

    @Test
    fun withdrawToBankAccount() {
        // One GBP balance of 100 is unlocked; the expected 60 below depends on it together with
        // the 40 entered in bankDetails.
        val start = AppStart().unlock(mapOf("GBP" to "100"))
        val account = start.bankDetails()
        // nothing to confirm until the bank details are filled in
        assertFalse(account.findViewById<View>(R.id.confirmWithdrawal).isEnabled)
        account.findViewById<EditText>(R.id.accountHolder).setText("Sam Smith")
        account.findViewById<EditText>(R.id.sortCode).setText("123456")
        account.findViewById<EditText>(R.id.accountNumber).setText("12345678")
        // The confirm button is expected to be enabled once all three fields hold text, so the
        // click goes through.
        click(account.findViewById(R.id.confirmWithdrawal))

        click(start.screen(WithdrawalReviewController::class.java).view!!.findViewById(R.id.confirmButton))
        start.screen(WithdrawalSuccessController::class.java)
        // Kotlin's getValue throws if there is no client under this e-mail or no GBP account for
        // it, failing the test.
        val gbp = start.backend.clients.getValue("sam@mail.example").accounts.getValue("GBP")
        // 100 less the 40 withdrawn gives 60; it is written with scale 2 because BigDecimal.equals
        // compares scale too, so 60 or 60.0 would not match.
        assertEquals(BigDecimal("60.00"), gbp.balance)
        // single() fails unless exactly one transaction was booked, so a duplicate booking is
        // caught too.
        assertEquals("withdrawal", gbp.transactions.single()["type"])
    }

    /** The back arrow of the bank details leads back to the send screen the withdrawal started from. */
    @Test
    fun backArrowReturnsToTheSendScreen() {
        val start = AppStart().unlock(mapOf("GBP" to "100"))
        // The back arrow is found as the toolbar's only ImageButton child; single throws if there
        // are none or several.
        val toolbar = start.bankDetails().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        start.screen(SendListRecipientsController::class.java)
    }

    /** Send, the send screen's withdrawal entry, 40 GBP: the bank details screen. */
    private fun AppStart.bankDetails(): View {
        press("Send")
        screen(SendListRecipientsController::class.java)
        press("Withdraw to a bank account")
        // 40 is below the 100 GBP that both tests unlock with.
        val amount = screen(WithdrawalAmountController::class.java).view!!
        amount.findViewById<EditText>(R.id.amount).setText("40")
        click(amount.findViewById(R.id.continueButton))
        return screen(WithdrawalAccountController::class.java).view!!
    }
}
