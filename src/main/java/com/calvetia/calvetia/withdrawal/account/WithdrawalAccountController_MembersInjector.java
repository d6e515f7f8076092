/*
 * Sets the alerts, toasts, login error and redirect services on a WithdrawalAccountController by
 * writing straight into its fields. Each static method handles one field and checks nothing, null
 * included. Whatever sets up the controller must call all four before the controller uses those
 * services.
 */
package com.calvetia.calvetia.withdrawal.account;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class WithdrawalAccountController_MembersInjector {
  /**
   * Overwrites any service already set, and the controller's field must be visible from this
   * package.
   */
  public static void injectAlertsService(WithdrawalAccountController withdrawalAccountController, AlertsService alertsService) {
    withdrawalAccountController.alertsService = alertsService;
  }

  public static void injectToastsService(WithdrawalAccountController withdrawalAccountController, ToastsService toastsService) {
    withdrawalAccountController.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(WithdrawalAccountController withdrawalAccountController, LoginEmailPassErrorService loginEmailPassErrorService) {
    withdrawalAccountController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(WithdrawalAccountController withdrawalAccountController, RedirectService redirectService) {
    withdrawalAccountController.redirectService = redirectService;
  }
}
