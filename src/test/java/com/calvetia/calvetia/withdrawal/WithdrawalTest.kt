package com.calvetia.calvetia.withdrawal

import android.view.View
import android.widget.EditText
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
import org.junit.Test
import org.junit.runner.RunWith
import java.math.BigDecimal

/** W1: the client withdraws to a UK bank account; the backend books the withdrawal. */
@RunWith(AppRunner::class)
class WithdrawalTest {

    @Test
    fun withdrawToBankAccount() {
        val start = AppStart().unlock(mapOf("GBP" to "100"))
        start.press("Send")
        start.screen(SendListRecipientsController::class.java)
        start.press(start.activity.get().getString(R.string.string_service_password_forgot_label))

        val amount = start.screen(WithdrawalAmountController::class.java).view!!
        amount.findViewById<EditText>(R.id.amount).setText("40")
        click(amount.findViewById(R.id.continueButton))

        val account = start.screen(WithdrawalAccountController::class.java).view!!
        account.findViewById<EditText>(R.id.accountHolder).setText("Sam Smith")
        account.findViewById<EditText>(R.id.sortCode).setText("123456")
        account.findViewById<EditText>(R.id.accountNumber).setText("12345678")
        click(account.findViewById(R.id.confirmWithdrawal))

        click(start.screen(WithdrawalReviewController::class.java).view!!.findViewById(R.id.confirmButton))
        start.screen(WithdrawalSuccessController::class.java)
        val gbp = start.backend.clients.getValue("sam@mail.example").accounts.getValue("GBP")
        assertEquals(BigDecimal("60"), gbp.balance)
        assertEquals("withdrawal", gbp.transactions.single()["type"])
    }
}
