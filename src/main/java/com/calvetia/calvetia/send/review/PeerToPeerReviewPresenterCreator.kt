/*
 * Builds the review presenter by pairing the controller's view, router and injected services with
 * services taken from the app's modules.
 */
package com.calvetia.calvetia.send.review

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService

object PeerToPeerReviewPresenterCreator {

    fun createPresenter(
            view: PeerToPeerReviewView,
            router: Router,
            peerToPeerService: PeerToPeerService,
            currencyService: CurrencyService
    ): PeerToPeerReviewPresenter {
        // Each call makes a new presenter. The same router feeds navigation, dialog and error
        // handling, so all three act through the caller's router, while the remote, locale, client
        // and analytics services come from the modules without it.
        return PeerToPeerReviewPresenterImpl(
                view,
                peerToPeerService,
                currencyService,
                NavigationModule.createRootNavigationService(router),
                RemoteModule.remoteService,
                DialogModule.createDialogService(router),
                LocaleModule.createLocaleService(),
                ClientModule.clientService(),
                ErrorHandlerModule.createErrorHandlerServiceV2(router),
                AnalyticsModule.service
        )
    }
}
