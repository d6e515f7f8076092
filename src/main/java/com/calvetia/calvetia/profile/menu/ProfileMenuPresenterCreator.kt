/*
 * Builds the profile menu presenter by combining the view and the per-screen services passed in
 * with shared services taken from the app's modules. The screen's own router drives root
 * navigation, dialogs and the error handler. The parent router gets its own parent-child
 * navigation service, so the presenter can move either this screen's stack or the one that hosts
 * it.
 */
package com.calvetia.calvetia.profile.menu

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object ProfileMenuPresenterCreator {

    /**
     * Argument order must match the ProfileMenuPresenterImpl constructor: the service built from
     * parentRouter is the third argument and becomes its nullable parentNavigation.
     */
    fun createPresenter(view: ProfileMenuView,
                        router: Router,
                        alertsService: AlertsService,
                        toastsService: ToastsService,
                        remoteConfigService: RemoteConfigService,
                        loginEmailPassErrorService: LoginEmailPassErrorService,
                        redirectService: RedirectService,
                        parentRouter:Router):ProfileMenuPresenter =
            ProfileMenuPresenterImpl(
                    view,
                    NavigationModule.createRootNavigationService(router),
                    NavigationModule.createParentChildNavigationService(parentRouter),
                    remoteConfigService,
                    RemoteModule.remoteService,
                    ClientModule.clientService(),
                    DialogModule.createDialogService(router),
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
