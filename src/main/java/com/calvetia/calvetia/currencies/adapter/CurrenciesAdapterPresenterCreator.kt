/*
 * Wires a CurrenciesAdapterPresenterImpl from the caller's view, account data and services, so the
 * adapter only supplies what it owns. Router-bound helpers (root navigation, error handling and
 * dialogs) are built fresh from the given router on each call. The remote service and the
 * dashboard loading screen service are taken from shared module instances. The object keeps no
 * state of its own between calls.
 */
package com.calvetia.calvetia.currencies.adapter

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object CurrenciesAdapterPresenterCreator {
    /**
     * Display rates are passed as null, so every row shows an empty rate until updateData supplies
     * a map. The error handler receives the alerts, toasts, login error and redirect services in
     * that order. All arguments are positional, so they must follow the implementation's
     * constructor order exactly.
     */
    fun createPresenter(
        view: CurrenciesAdapterView,
        accounts: List<AccountResponse>,
        clientStatus: ClientStatus,
        paymentInstrument: PaymentInstrumentResponse?,
        p2pEnabled: Boolean,
        countryOfResidence: String,
        router: Router,
        currencyService: CurrencyService,
        alertsService: AlertsService,
        toastsService: ToastsService,
        redirectService: RedirectService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        singleButtonDialogCallback: SingleButtonDialogCallback
    ): CurrenciesAdapterPresenter = CurrenciesAdapterPresenterImpl(
            view,
            singleButtonDialogCallback,
            accounts,
            paymentInstrument,
            null,
            NavigationModule.createRootNavigationService(router),
            StringModule.createStringService(),
            currencyService,
            clientStatus,
            RemoteModule.remoteService,
            ErrorHandlerModule.createErrorHandlerService(
                    router,
                    alertsService,
                    toastsService,
                    loginEmailPassErrorService,
                    redirectService
            ),
            DialogModule.createDialogService(router),
            LoadingScreenModule.dashboardLoadingScreenService,
            p2pEnabled,
            countryOfResidence
    )

}
