/*
 * Injects five collaborators into an AuthenticateController: alerts, toasts, login error, redirect
 * and activity services, one static method per field. Each is a single assignment with no
 * validation, so the methods are independent and may be called in any order.
 */
package com.calvetia.calvetia.login.authenticate;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class AuthenticateController_MembersInjector {
  /**
   * A null instance fails with NullPointerException here and in the other methods, while a null
   * service is simply stored.
   */
  public static void injectAlertsService(AuthenticateController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectToastsService(AuthenticateController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(AuthenticateController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(AuthenticateController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectActivityService(AuthenticateController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
