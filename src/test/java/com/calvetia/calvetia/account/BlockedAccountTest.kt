/*
 * Drives the app from launch with a registered client that the fake backend marks as blocked.
 * After the passcode the blocked-account screen must show, and its support link must open customer
 * support and return on Back. Logout must then reach the welcome screen with no refresh token
 * stored.
 */
package com.calvetia.calvetia.account

import com.calvetia.calvetia.App
import com.calvetia.calvetia.R
import com.calvetia.calvetia.account.blocked.BlockedAccountController
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.login.shown
import com.calvetia.calvetia.login.text
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A1: the backend answers a blocked account at unlock; the blocked screen offers support, and logging out forgets the device. */
@RunWith(AppRunner::class)
class BlockedAccountTest {

    @Test
    fun blockedAccountOffersSupportAndLogsOut() {
        val start = AppStart().registered(email = "bo@mail.example", passcode = "13579")
        // Blocking is set in the backend before launch, so the block is met at the first unlock.
        start.backend.clients.getValue("bo@mail.example").blocked = true
        start.launch()
        start.waitFor(EnterPasscodeController::class.java)
        start.enterPasscode("13579")
        start.shown(BlockedAccountController::class.java)
        start.tap(start.text(R.string.blocked_account_contact_support))
        start.shown(CustomerSupportController::class.java)
        start.activity.get().onBackPressed()
        start.shown(BlockedAccountController::class.java)
        start.tap(start.text(R.string.blocked_account_logout))
        start.shown(WelcomeController::class.java)
        // An empty or missing refresh token is what shows the device was forgotten.
        assertTrue(App.getPersistentStore().getRefreshToken().isNullOrEmpty())
    }

}
