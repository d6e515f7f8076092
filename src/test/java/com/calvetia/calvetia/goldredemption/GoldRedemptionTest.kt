/*
 * Drives the app from unlock, with the server config enabling gold redemption, through the send
 * list to the redemption screen. It then taps contact and checks that an e-mail send intent to the
 * redemption desk is started.
 */
package com.calvetia.calvetia.goldredemption

import android.content.Intent
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.send.click
import com.calvetia.calvetia.send.press
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.send.screen
import com.calvetia.calvetia.send.serverConfig
import com.calvetia.calvetia.send.unlock
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** G1: from the send list's gold redemption launcher the client writes to the redemption desk. */
@RunWith(AppRunner::class)
class GoldRedemptionTest {

    @Test
    fun contactOpensAnEmailToTheRedemptionDesk() {
        val start = AppStart().serverConfig("gold_redemption").unlock()
        start.press("Send")
        start.screen(SendListRecipientsController::class.java)
        start.press("Redeem gold")
        click(start.screen(GoldRedemptionController::class.java).view!!.findViewById(R.id.button_gold_redemption_contact))
        var sent: Intent? = null
        // Polls up to 100 times, idling the main looper and sleeping 50 ms, until an activity
        // start is recorded. After that the body is skipped.
        repeat(100) { if (sent == null) { ShadowLooper.idleMainLooper(); sent = shadowOf(start.activity.get()).nextStartedActivity; Thread.sleep(50) } }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        // The recipient comes as a string array extra, as ACTION_SEND expects.
        assertArrayEquals(arrayOf("gold@backend.invalid"), sent!!.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
