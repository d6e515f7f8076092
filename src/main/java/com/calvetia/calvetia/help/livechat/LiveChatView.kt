/*
 * Lets the presenter ask the screen to load a page by its URL.
 */
package com.calvetia.calvetia.help.livechat

interface LiveChatView {

    fun loadUrl(url: String)
}
