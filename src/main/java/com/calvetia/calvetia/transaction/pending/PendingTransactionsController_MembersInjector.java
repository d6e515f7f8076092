package com.calvetia.calvetia.transaction.pending;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class PendingTransactionsController_MembersInjector {
  public static void injectAlertsService(PendingTransactionsController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(PendingTransactionsController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(PendingTransactionsController instance, RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectToastsService(PendingTransactionsController instance, ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
