/*
 * Builds the password-change presenter by combining the services the controller passes in with
 * ones taken from the app's module objects. The same router goes into root navigation, the dialog
 * service and the error handler, so all three act on one controller stack. The passwords are
 * passed through unchanged. The password service comes from getInstance rather than being built
 * here, and the presenter records a wrong current password on it.
 */
package com.calvetia.calvetia.profile.changepassword.send

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.profile.ChangePasswordServiceImpl
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object ChangePasswordSendPresenterCreator {

    /**
     * Each call creates new navigation, dialog and error-handler services for the given router,
     * while the remote service, session store and loading screen come from shared module
     * accessors.
     */
    fun create(
        view: ChangePasswordSendView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        newPassword: String,
        prevPassword: String
    ): ChangePasswordSendPresenter =
        ChangePasswordSendPresenterImpl(
            view,
            RemoteModule.remoteService,
            NavigationModule.createRootNavigationService(router),
            SessionModule.getSessionStore(),
            DialogModule.createDialogService(router),
            newPassword,
            prevPassword,
            ChangePasswordServiceImpl.getInstance(),
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            LoadingScreenModule.topLevelLoadingScreenService
        )
}
