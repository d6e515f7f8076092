/*
 * Assembles the bottom-nav presenter from the controller's view, its router, the injected services
 * and the startup data, plus services taken from app modules. The router is shared by three of
 * them: parent-child navigation, the dialog service and the error handler, which also receives the
 * alerts, toasts, login-error and redirect services.
 */
package com.calvetia.calvetia.dashboard.bottomnav

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.TabsModule
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object DashboardBottomNavPresenterCreator {

    /**
     * Arguments are passed to DashboardBottomNavPresenterImpl by position, so their order must
     * match its constructor. Because p2pEnabled and marketsEnabled are both Boolean, swapping them
     * would still compile. Module properties such as TabsModule.tabsService are read as they
     * stand, while the router-bound services come from module functions called with this router.
     */
    fun createPresenter(
        view: DashboardBottomNavView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        cardScreensDataService: CardScreensDataService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        accounts: ArrayList<AccountResponse>,
        paymentInstrument: ArrayList<PaymentInstrumentResponse>,
        defaultCurrencyString: String,
        clientStatus: ClientStatus,
        p2pEnabled: Boolean,
        paymentInstrumentService: PaymentInstrumentService,
        marketsEnabled: Boolean,
    ): DashboardBottomNavPresenter = DashboardBottomNavPresenterImpl(
        view,
        NavigationModule.createParentChildNavigationService(router),
        accounts,
        paymentInstrument,
        defaultCurrencyString,
        TabsModule.tabsService,
        cardScreensDataService,
        LoadingScreenModule.topLevelLoadingScreenService,
        clientStatus,
        ClientModule.clientService(),
        RemoteModule.remoteService,
        DialogModule.createDialogService(router),
        ErrorHandlerModule.createErrorHandlerService(
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService
        ),
        LoadingScreenModule.dashboardLoadingScreenService,
        p2pEnabled,
        paymentInstrumentService,
        marketsEnabled
    )

}
