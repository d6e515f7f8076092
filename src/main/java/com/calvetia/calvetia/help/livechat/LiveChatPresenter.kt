/*
 * The live chat controller calls this contract from onAttach to begin loading the page.
 */
package com.calvetia.calvetia.help.livechat

interface LiveChatPresenter {

    fun start()
}
