package com.calvetia.calvetia.withdrawal.account;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class WithdrawalAccountController_MembersInjector {
  public static void injectAlertsService(WithdrawalAccountController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(WithdrawalAccountController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(WithdrawalAccountController instance, RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectToastsService(WithdrawalAccountController instance, ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
