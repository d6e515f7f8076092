/*
 * Builds the registration SMS presenter by combining the caller's view, router and injected
 * services with app-wide modules. Navigation, dialog and error-handler services are created from
 * the given router on each call, and the error handler also receives the alert, toast, login-error
 * and redirect services. The remote, loading-screen and analytics services are read from module
 * properties.
 */
package com.calvetia.calvetia.registration.sms

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.UserAcquisitionModule
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.sms.EnterSmsPresenter
import com.calvetia.calvetia.sms.EnterSmsView
import com.calvetia.calvetia.util.PasscodeSource

object RegistrationEnterSmsPresenterCreator {
    fun create(
        view: EnterSmsView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        redirectService: RedirectService,
        activityService: ActivityService,
        passkey: String,
        passcodeSource: PasscodeSource?
    ): EnterSmsPresenter {
        // Arguments are positional and must follow the constructor's order; the two loading-screen
        // services share a type, so swapping the top-level and dashboard ones would still compile.
        return RegistrationEnterSmsPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            DialogModule.createDialogService(router),
            activityService,
            passkey,
            passcodeSource,
            LoadingScreenModule.topLevelLoadingScreenService,
            LoadingScreenModule.dashboardLoadingScreenService,
            ErrorHandlerModule.createErrorHandlerService(
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService
            ),
            UserAcquisitionModule.createUserAcquisitionService(),
            AnalyticsModule.service
        )
    }
}
