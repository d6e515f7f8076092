/*
 * Holds the view and URL given at construction. start sends that URL to the view, but only while a
 * view is still set.
 */
package com.calvetia.calvetia.help.livechat

import com.calvetia.calvetia.navigation.RootNavigationService

class LiveChatPresenterImpl(
    view: LiveChatView?,
    private val navigation: RootNavigationService,
    private val liveChatUrl: String
) : LiveChatPresenter {

    private var view: LiveChatView? = view

    override fun start() {
        view?.loadUrl(liveChatUrl)
    }
}
