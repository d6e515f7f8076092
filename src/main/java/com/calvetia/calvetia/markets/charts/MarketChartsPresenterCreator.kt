/*
 * Puts together the market chart presenter. The view, currency service, gold unit and client
 * status come from the caller, while the remote, dashboard loading screen and analytics services
 * are the instances held by their modules. The constructor takes its arguments by position, so
 * goldUnit sits between the dialog and navigation services and clientStatus comes right after
 * navigation.
 */
package com.calvetia.calvetia.markets.charts

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.service.currency.CurrencyService

object MarketChartsPresenterCreator {
    /**
     * Every call builds a new presenter; navigation and dialogs are bound to the given router.
     */
    fun createPresenter(
        view: MarketChartsView,
        router: Router,
        currencyService: CurrencyService,
        goldUnit: String,
        clientStatus: ClientStatus
    ): MarketChartsPresenter =
        MarketChartsPresenterImpl(
            view,
            RemoteModule.remoteService,
            currencyService,
            DialogModule.createDialogService(router),
            goldUnit,
            NavigationModule.createRootNavigationService(router),
            clientStatus,
            LoadingScreenModule.dashboardLoadingScreenService,
            AnalyticsModule.service
        )
}
