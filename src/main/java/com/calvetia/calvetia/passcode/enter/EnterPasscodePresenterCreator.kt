/*
 * Builds an EnterPasscodePresenterImpl by combining the services the controller passes in with
 * ones taken from the app's module objects. The same router goes to the navigation service, the
 * error handler and the dialog service, so all three act on the controller's back stack. showError
 * passes through unchanged and decides whether the presenter shows the error when it starts.
 */
package com.calvetia.calvetia.passcode.enter

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object EnterPasscodePresenterCreator {

    /**
     * view is nullable because the presenter clears its reference on destroy and checks for null
     * on every call.
     */
    fun create(
        view: PasscodeBaseView?,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        showError: Boolean,
        biometricsService: BiometricsService,
    ): PasscodeBasePresenter {
        // The error handler is given the alerts, toasts, login-error and redirect services it
        // needs, while the remote, client and analytics services come from their modules.
        return EnterPasscodePresenterImpl(
            view = view,
            navigation = NavigationModule.provideNavigationService(
                router = router,
            ),
            biometrics = biometricsService,
            showError = showError,
            loginService = loginEmailPassErrorService,
            remoteService = RemoteModule.remoteService,
            clientService = ClientModule.clientService(),
            errorHandlerService = ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService,
            ),
            dialogService = DialogModule.createDialogService(
                router,
            ),
            analyticsService = AnalyticsModule.service,
        )
    }
}
