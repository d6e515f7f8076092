/*
 * Turns the insufficient-funds screen's two user actions into navigation calls: the primary action
 * returns to the root and the secondary one opens the top-up retrieve screen.
 */
package com.calvetia.calvetia.send.insufficientfunds

import com.calvetia.calvetia.navigation.RootNavigationService

class PeerToPeerInsufficientFundsPresenterImpl(
    private var view: PeerToPeerInsufficientFundsView?,
    private val navigation: RootNavigationService,
) : PeerToPeerInsufficientFundsPresenter {

    companion object {}

    /* PRESENTER FUNCTIONS */

    override fun onPrimaryAction() {
        navigation.toRoot()
    }

    override fun onSecondaryAction() {
        // Secondary action leads to the top-up retrieve screen.
        navigation.showTopUpRetrieve()
    }
}
