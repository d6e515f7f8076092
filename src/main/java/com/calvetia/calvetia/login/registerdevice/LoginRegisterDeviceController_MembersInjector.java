/*
 * Sets four service fields of a LoginRegisterDeviceController, the same alerts, toasts, login
 * error and redirect set that other controllers here also receive. Each method is one assignment
 * with no check and no return value.
 */
package com.calvetia.calvetia.login.registerdevice;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class LoginRegisterDeviceController_MembersInjector {
  /**
   * Only this field changes; the other three keep whatever they held before.
   */
  public static void injectAlertsService(LoginRegisterDeviceController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectToastsService(LoginRegisterDeviceController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(LoginRegisterDeviceController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(LoginRegisterDeviceController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }
}
