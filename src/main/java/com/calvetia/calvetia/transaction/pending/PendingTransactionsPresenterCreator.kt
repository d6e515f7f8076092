/*
 * Builds the pending-transactions presenter by combining the caller's view, router, services and
 * account id with instances and factories taken from the app's module objects.
 */
package com.calvetia.calvetia.transaction.pending

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object PendingTransactionsPresenterCreator {

    /**
     * The router given here drives both the dialog service and the error handler, so both navigate
     * within the same stack; the view parameter may be null.
     */
    fun createPresenter(
        view: PendingTransactionsView?,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        accountId: String
    ): PendingTransactionsPresenter {
        // Remote and analytics services are read as module properties, while the dialog,
        // error-handler and locale services come from factory calls made each time a presenter is
        // created.
        return PendingTransactionsPresenterImpl(
            view,
            RemoteModule.remoteService,
            DialogModule.createDialogService(router),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            LocaleModule.createLocaleService(),
            accountId,
            AnalyticsModule.service
        )
    }
}
