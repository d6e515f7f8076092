/*
 * Static setters that place four services into a LinkLoadingController, one field per method. The
 * calls are independent, return nothing and do not check for null, so the caller decides the
 * order, and a repeated call overwrites the earlier value.
 */
package com.calvetia.calvetia.currencies.linkcard.loading;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class LinkLoadingController_MembersInjector {
  public static void injectAlertsService(LinkLoadingController linkLoadingController,
      AlertsService alertsService) {
    linkLoadingController.alertsService = alertsService;
  }

  /**
   * The login error service is injected here just as on the currencies home and dashboard
   * controllers.
   */
  public static void injectLoginEmailPassErrorService(LinkLoadingController linkLoadingController,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    linkLoadingController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(LinkLoadingController linkLoadingController,
      RedirectService redirectService) {
    linkLoadingController.redirectService = redirectService;
  }

  public static void injectToastsService(LinkLoadingController linkLoadingController,
      ToastsService toastsService) {
    linkLoadingController.toastsService = toastsService;
  }
}
