/*
 * Fills six service fields of an EnterPasscodeController, combining alerts, toasts, login error
 * and redirect services with biometrics and activity services. Every method is a single assignment
 * with no null check and no return value. Callers choose the order, and all six must run for every
 * field to be set.
 */
package com.calvetia.calvetia.passcode.enter;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.biometrics.BiometricsService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class EnterPasscodeController_MembersInjector {
  public static void injectAlertsService(EnterPasscodeController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectToastsService(EnterPasscodeController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  /**
   * The controller keeps the reference itself, so it works with the very object the caller passes,
   * not a copy of it.
   */
  public static void injectBiometricsService(EnterPasscodeController instance,
      BiometricsService biometricsService) {
    instance.biometricsService = biometricsService;
  }

  public static void injectLoginEmailPassErrorService(EnterPasscodeController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(EnterPasscodeController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectActivityService(EnterPasscodeController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }
}
