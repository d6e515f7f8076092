/*
 * Builds the amount-screen presenter from the view, the router and two services the caller
 * supplies, and takes the other collaborators from module properties or factories.
 */
package com.calvetia.calvetia.send.amount

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService

internal object PeerToPeerAmountPresenterCreator {
    /**
     * The navigation and dialog services are created from the given router, so they are tied to
     * it; the remote and analytics services are read from module properties as they are.
     */
    fun create(
        view: PeerToPeerAmountView,
        router: Router,
        peerToPeerService: PeerToPeerService,
        currencyService: CurrencyService
    ): PeerToPeerAmountPresenter = PeerToPeerAmountPresenterImpl(
        view,
        peerToPeerService,
        NavigationModule.createRootNavigationService(router),
        RemoteModule.remoteService,
        currencyService,
        LocaleModule.createLocaleService(),
        DialogModule.createDialogService(router),
        AnalyticsModule.service
    )
}
