/*
 * Assembles a RegistrationMobilePresenterImpl from the controller's view, router and injected
 * services, plus collaborators taken from the app's module objects. The router is threaded into
 * the two error handlers, the dialog service and the root navigation service, so these act on the
 * calling controller's navigation stack; the rest are fetched without it. The controller calls
 * this once per onCreateView, so each new view gets a freshly built presenter.
 */
package com.calvetia.calvetia.registration.mobile

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object RegistrationMobilePresenterCreator {
    fun createPresenter(
        view: RegistrationMobileDetailView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService
    ): RegistrationMobilePresenterImpl {
        val clientService = ClientModule.clientService()
        val registrationErrorsService = ClientModule.registrationErrorsService
        // Only this handler receives the injected alert, toast, login-error and redirect services;
        // the V2 handler below is built from the router alone.
        val errorHandlerService = ErrorHandlerModule.createErrorHandlerService(
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService
        )
        val errorHandlerServiceV2 = ErrorHandlerModule.createErrorHandlerServiceV2(router)
        val dialogService = DialogModule.createDialogService(router)
        val remoteService = RemoteModule.remoteService
        val rootNavigationService = NavigationModule.createRootNavigationService(router)
        val persistentService = PersistentModule.getPersistentStore()
        val sessionStore = SessionModule.getSessionStore()
        val stringService = StringModule.createStringService()
        val loadingService = LoadingScreenModule.topLevelLoadingScreenService
        // redirectService goes both here and into the first error handler, so they share the one
        // instance the controller passed in.
        return RegistrationMobilePresenterImpl(
            view,
            clientService,
            registrationErrorsService,
            errorHandlerService,
            errorHandlerServiceV2,
            dialogService,
            remoteService,
            rootNavigationService,
            persistentService,
            sessionStore,
            stringService,
            loadingService,
            redirectService
        )
    }
}
