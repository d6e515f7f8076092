/*
 * Wires a live chat presenter to its view, the chat URL, and a root navigation service built from
 * the given Conductor router.
 */
package com.calvetia.calvetia.help.livechat

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object LiveChatPresenterCreator {

    fun createPresenter(view: LiveChatView, router: Router, liveChatUrl: String): LiveChatPresenter {
        return LiveChatPresenterImpl(view, NavigationModule.createRootNavigationService(router), liveChatUrl)
    }
}
