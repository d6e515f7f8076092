/*
 * Builds the complete-screen presenter, passing the view and services through and creating the
 * navigation and locale services.
 */
package com.calvetia.calvetia.send.complete

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService

internal object PeerToPeerCompletePresenterCreator {
    /**
     * Each call builds a new presenter; nothing is cached here.
     */
    fun create(
        view: PeerToPeerCompleteView,
        router: Router,
        peerToPeerService: PeerToPeerService,
        currencyService: CurrencyService
    ): PeerToPeerCompletePresenter = PeerToPeerCompletePresenterImpl(
        view,
        peerToPeerService,
        currencyService,
        NavigationModule.createRootNavigationService(router),
        LocaleModule.createLocaleService()
    )
}
