/*
 * Builds a PeerToPeerGeneralErrorPresenterImpl from the controller's view, router and injected
 * services. Navigation, dialog and error-handler services are created per call from the router.
 * The remote and analytics services are taken from shared module fields.
 */
package com.calvetia.calvetia.send.error

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object PeerToPeerGeneralErrorCreator {

    fun createPresenter(
        view: PeerToPeerGeneralErrorView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService
    ): PeerToPeerGeneralErrorPresenter {
        // The four injected services go only into the error handler; the presenter itself receives
        // the composed services.
        return PeerToPeerGeneralErrorPresenterImpl(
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
            AnalyticsModule.service
        )
    }
}
