/*
 * Assembles a HelpPresenterImpl from the controller's view and router, the services the controller
 * had injected, and values taken from module objects. The same router goes to three places: the
 * root navigation service, the error handler and the dialog service, so all three act on the child
 * router the controller found. The injected alert, toast, login-error and redirect services pass
 * straight into the error handler, and remoteConfigService goes to the presenter directly.
 */
package com.calvetia.calvetia.help

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object HelpPresenterCreator {

    fun createPresenter(
        view: HelpView,
        router: Router,
        alertsService: AlertsService,
        toastsService: ToastsService,
        loginEmailPassErrorService: LoginEmailPassErrorService,
        remoteConfigService: RemoteConfigService,
        redirectService: RedirectService
    ): HelpPresenter {
        return HelpPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            LoadingScreenModule.dashboardLoadingScreenService,
            ClientModule.clientService(),
            RemoteModule.remoteService,
            remoteConfigService,
            ErrorHandlerModule.createErrorHandlerService(router, alertsService, toastsService, loginEmailPassErrorService, redirectService),
            DialogModule.createDialogService(router),
            AnalyticsModule.service
        )
    }
}
