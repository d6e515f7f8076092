/*
 * Builds a transactions history presenter by joining what the caller supplies (view, input data,
 * currency service, account id) with services from the module objects. The caller's router is
 * passed to the dialog, root navigation and both error-handler factories, so all four act on the
 * same navigation stack.
 */
package com.calvetia.calvetia.transaction.history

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
import com.calvetia.calvetia.transaction.history.models.TransactionInputData

/**
 * Holds no state, so each call builds its presenter independently of earlier calls.
 */
object TransactionsHistoryPresenterCreator {

    /**
     * The view may be null and is passed on unchanged, as is the account id; alerts, toasts,
     * login-error and redirect services are used only to build the first error handler.
     */
    fun createPresenter(
        view: TransactionsHistoryView?,
        inputData: TransactionInputData,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        currencyService: CurrencyService,
        accountId: String
    ): TransactionsHistoryPresenter {
        // The second error handler is built from the router alone, unlike the first.
        return TransactionsHistoryPresenterImpl(
            view = view,
            transactionInputData = inputData,
            remoteService = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            navigation = NavigationModule.createRootNavigationService(router),
            currencyService = currencyService,
            errorHandlerService = ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            errorHandlerServiceV2 = ErrorHandlerModule.createErrorHandlerServiceV2(router),
            localeService = LocaleModule.createLocaleService(),
            accountId = accountId,
            loadingScreenService = LoadingScreenModule.dashboardLoadingScreenService,
            analyticsService = AnalyticsModule.service
        )
    }
}
