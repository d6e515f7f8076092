/*
 * Assembles the residence presenter from the controller, the router and the services injected into
 * the controller, and adds client, remote and loading-screen services from modules. The same
 * router backs the dialog service, the navigation service and the error handler built here.
 */
package com.calvetia.calvetia.registration.residence

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object RegistrationResidencePresenterCreator {

    fun createPresenter(
        residenceDetailView: RegistrationResidenceView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        errorState: RegistrationErrorState
    ): RegistrationResidencePresenter {
        // The first three arguments are positional, so their order must match the implementation's
        // constructor, and the rest are named. The error handler gets the router plus all four
        // injected services. The remote and loading-screen services are read as module properties,
        // while the client service comes from a function call.
        return RegistrationResidencePresenterImpl(
            DialogModule.createDialogService(router),
            RemoteModule.remoteService,
            residenceDetailView,
            clientService = ClientModule.clientService(),
            navigation = NavigationModule.createRootNavigationService(router),
            error = errorState,
            errorHandlerService = ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService
        )
    }
}
