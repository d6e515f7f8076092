package com.calvetia.calvetia.send.insufficientfunds

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

/**
 * A utility class used to create all required instances of objects to be used in the [PeerToPeerInsufficientFundsPresenterImpl] class.
 */
object PeerToPeerInsufficientFundsPresenterCreator {

    /**
     * Creates an instance of the [PeerToPeerInsufficientFundsPresenterImpl] class.
     *
     * @param [view] An instance of the [PeerToPeerInsufficientFundsView] that will be used to manipulate the UI.
     * @param [router] An instance of the [Router] that will be used to control conductor screen transactions.
     *
     * @return A new instance of [PeerToPeerInsufficientFundsPresenterImpl].
     */
    fun create(view: PeerToPeerInsufficientFundsView, router: Router): PeerToPeerInsufficientFundsPresenter {
        // The presenter gets a root navigation service bound to the caller's router, so all
        // transitions stay within that router's back stack.
        return PeerToPeerInsufficientFundsPresenterImpl(view, NavigationModule.createRootNavigationService(router))
    }
}
