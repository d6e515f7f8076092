/*
 * Assembles error handler services for a router from the other modules. Both factories create new
 * dialog and root navigation services on every call and pull in the shared analytics service, so
 * AnalyticsModule.initialize must have run first. The first factory also takes the shared loading
 * screens.
 */
package com.calvetia.calvetia.module

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceImpl
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2Impl
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object ErrorHandlerModule {

  /**
   * The caller supplies the alerts, toasts, login error and redirect services, and the module
   * singletons provide the rest; arguments are positional, so their order must match the
   * ErrorHandlerServiceImpl constructor.
   */
  fun createErrorHandlerService(
    router: Router,
    alertsService: AlertsService,
    toastsService: ToastsService,
    loginEmailPassErrorService: LoginEmailPassErrorService,
    redirectService: RedirectService
  ): ErrorHandlerService {
    return ErrorHandlerServiceImpl(
      DialogModule.createDialogService(router),
      NavigationModule.createRootNavigationService(router),
      alertsService,
      toastsService,
      loginEmailPassErrorService,
      redirectService,
      LoadingScreenModule.topLevelLoadingScreenService,
      LoadingScreenModule.dashboardLoadingScreenService,
      AnalyticsModule.service
    )
  }

  /**
   * This variant needs only a router, and it passes navigation before dialog, the reverse of the
   * order used by the first factory.
   */
  fun createErrorHandlerServiceV2(
    router: Router
  ): ErrorHandlerServiceV2 {
    return ErrorHandlerServiceV2Impl(
      NavigationModule.createRootNavigationService(router),
      DialogModule.createDialogService(router),
      AnalyticsModule.service
    )
  }

}
