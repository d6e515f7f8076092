package com.calvetia.calvetia.help

import android.webkit.WebView
import android.widget.LinearLayout
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.help.livechat.LiveChatController
import com.calvetia.calvetia.login.shown
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** H2: live chat from the help screen opens the chat page the support settings name. */
@RunWith(AppRunner::class)
class LiveChatTest {

    @Test
    fun liveChatLoadsTheChatPage() {
        val start = AppStart()
        // the row's own call: Remote Config's default keeps the live chat row hidden
        start.helpScreen().view!!.findViewById<LinearLayout>(R.id.y3).performClick()
        // The chat screen must be on top before its WebView is read.
        val chat = start.shown(LiveChatController::class.java)
        // lastLoadedUrl is Robolectric's record of the WebView's last loadUrl.
        assertEquals(start.url + "pages/livechat", shadowOf(chat.view!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
