/*
 * Fills four service fields of a TopUpRetrieveController: alerts, login email/password error
 * handling, redirects and toasts. Each static method overwrites one field with its argument, null
 * included, and returns nothing, so calling one twice keeps only the last value.
 */
package com.calvetia.calvetia.topup.retrieve;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class TopUpRetrieveController_MembersInjector {
  /**
   * Fields are set on an instance that already exists, not through its constructor.
   */
  public static void injectAlertsService(TopUpRetrieveController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(TopUpRetrieveController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(TopUpRetrieveController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectToastsService(TopUpRetrieveController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
