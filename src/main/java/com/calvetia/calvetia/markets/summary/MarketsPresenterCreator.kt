/*
 * Builds the markets presenter from the screen, its router and the injected services, together
 * with collaborators taken from the app's module objects. Navigation and dialog services are
 * created from the given router. Remote, locale, client, loading-screen and analytics
 * collaborators come from module functions and properties.
 */
package com.calvetia.calvetia.markets.summary

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.CurrencyService

object MarketsPresenterCreator {
    fun createPresenter(
        view: MarketsView,
        router: Router,
        currencyService: CurrencyService,
        remoteConfigService: RemoteConfigService,
        clientStatus: ClientStatus
    ): MarketsPresenter =
        MarketsPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            LocaleModule.createLocaleService(),
            DialogModule.createDialogService(router),
            remoteConfigService,
            ClientModule.clientService(),
            currencyService,
            clientStatus,
            LoadingScreenModule.dashboardLoadingScreenService,
            AnalyticsModule.service
        )
}
