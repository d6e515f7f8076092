/*
 * Assembles a CurrenciesHomePresenterImpl from what the screen passes in plus services taken from
 * the app's module objects. The caller's routers feed navigation, dialog and error handling.
 * Everything else comes from module singletons or factories, and the built presenter is returned
 * only as the CurrenciesHomePresenter interface.
 */
package com.calvetia.calvetia.currencies

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.TabsModule
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import java.util.ArrayList

object CurrenciesHomePresenterCreator {

    /**
     * The view, both routers, the account and payment instrument lists, client status, residence
     * country and the screen-specific services all come from the caller. cardAlertDelay is handed
     * to the presenter unchanged, so its unit is whatever the presenter expects.
     */
    fun createPresenter(view: CurrenciesHomeView, router: Router, childRouter: Router,
                        accounts: ArrayList<AccountResponse>,
                        paymentInstrument: ArrayList<PaymentInstrumentResponse>,
                        clientStatus: ClientStatus, countryOfResidence: String,
                        alertsService: AlertsService,
                        toastsService: ToastsService,
                        remoteConfigService: RemoteConfigService,
                        currencyService: CurrencyService,
                        cardScreensDataService: CardScreensDataService,
                        topUpScreenService: TopUpScreenService,
                        loginEmailPassErrorService: LoginEmailPassErrorService,
                        paymentInstrumentService: PaymentInstrumentService,
                        redirectService: RedirectService,
                        cardAlertDelay: Long
    ): CurrenciesHomePresenter {

        // The first fourteen arguments are positional and must stay in the constructor's order.
        // Both navigation services come from the same factory and differ only in router, so
        // swapping router and childRouter here would still compile but navigate on the wrong
        // router. The main router is also shared by the dialog and error handler services, while
        // the remaining arguments are named and can be reordered freely.
        return CurrenciesHomePresenterImpl(remoteConfigService,
            view,
            accounts,
            paymentInstrument,
            NavigationModule.createRootNavigationService(router),
            NavigationModule.createRootNavigationService(childRouter),
            RemoteModule.remoteService,
            currencyService,
            DialogModule.createDialogService(router),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            PersistentModule.getPersistentStore(),
            clientStatus,
            countryOfResidence,
            ClientModule.clientService(),
            cardScreensDataService = cardScreensDataService,
            loadingScreenService = LoadingScreenModule.dashboardLoadingScreenService,
            cardAlertDelay = cardAlertDelay,
            paymentInstrumentService = paymentInstrumentService,
            tabsService = TabsModule.tabsService,
            topUpScreenService = topUpScreenService,
            analyticsService = AnalyticsModule.service

        )

    }
}
