/*
 * Receives the screen's user events; results go back through PeerToPeerCreateRecipientView.
 */
package com.calvetia.calvetia.send.recipient.create

interface PeerToPeerCreateRecipientPresenter {

    fun onViewAttached()

    fun onContinueClicked()

    fun onBackClicked()

    fun onNameChanged(name: String)

    fun onEmailChanged(email: String)

    fun onContactSelected()

    fun clearRecipient()
}
