/*
 * Builds the buy/sell presenter from the caller's controller, router and services, plus services
 * taken from module objects. Navigation, dialog and error-handling services are created on each
 * call from the given router. The remote, loading-screen and analytics services are read from
 * module properties, and the locale service comes from a factory call. The source and destination
 * currency strings are passed on unchanged.
 */
package com.calvetia.calvetia.exchange.buysell

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object BuySellPresenterCreator {

    fun createPresenter(
        view: BuySellController,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        currencyService: CurrencyService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        sourceCurrency: String,
        destCurrency: String
    ): BuySellPresenter =
        BuySellPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            DialogModule.createDialogService(router),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            currencyService,
            sourceCurrency,
            destCurrency,
            LoadingScreenModule.topLevelLoadingScreenService,
            LocaleModule.createLocaleService(),
            AnalyticsModule.service
        )
}
