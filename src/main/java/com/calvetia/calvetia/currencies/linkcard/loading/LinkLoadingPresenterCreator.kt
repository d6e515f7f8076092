/*
 * Builds the link-loading presenter by mixing what the controller supplies with shared pieces read
 * from module objects. The router is used three times: for root navigation, for the dialog service
 * and inside the error handler. The remote service and the dashboard loading-screen service come
 * straight from module properties, with no per-call arguments.
 */
package com.calvetia.calvetia.currencies.linkcard.loading

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object LinkLoadingPresenterCreator {

    /**
     * view may be null; it is passed through unchanged, and the presenter clears its own copy on
     * destroy.
     */
    fun create(
        view: LinkLoadingView?,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService
    ): LinkLoadingPresenter {
        // The error handler is the only piece given all four controller services, alongside the
        // router.
        return LinkLoadingPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            DialogModule.createDialogService(router),
            RemoteModule.remoteService,
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            LoadingScreenModule.dashboardLoadingScreenService
        )
    }
}
