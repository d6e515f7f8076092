/*
 * Assembles an AuthenticatePresenterImpl from the controller's view, router, services and
 * arguments, and takes the other collaborators from module objects. The same router feeds
 * navigation, the error handler and the dialog service, so all three act on one Conductor stack.
 * loginEmailPassErrorService is given both to the error handler and directly to the presenter.
 */
package com.calvetia.calvetia.login.authenticate

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.util.PasscodeSource

object AuthenticatePresenterCreator {

    fun createPresenter(
        view: AuthenticateView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        passcode: String,
        passcodeSource: PasscodeSource,
        maskedPin: String?,
        paymentInstrument: PaymentInstrumentResponse?,
        isActivating: Boolean
    ): AuthenticatePresenter {
        // Arguments are positional, so their order must follow the implementation's constructor.
        // RemoteModule.remoteService and LoadingScreenModule.topLevelLoadingScreenService are read
        // from module properties rather than built from this call's arguments.
        return AuthenticatePresenterImpl(
            view,
            RemoteModule.remoteService,
            NavigationModule.navigation(router),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            DialogModule.createDialogService(router),
            passcode,
            passcodeSource,
            maskedPin,
            paymentInstrument,
            isActivating,
            LoadingScreenModule.topLevelLoadingScreenService,
            loginEmailPassErrorService
        )
    }
}
