/*
 * Static setters that assign each service straight into a field of a
 * PendingTransactionsController: alerts, toasts, login email and password errors, and redirect.
 * Each method only stores its argument, with no check, and the calls can come in any order. The
 * fields must be reachable from this package for the direct assignment to compile.
 */
package com.calvetia.calvetia.transaction.pending;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class PendingTransactionsController_MembersInjector {
  public static void injectAlertsService(PendingTransactionsController pendingTransactionsController, AlertsService alertsService) {
    pendingTransactionsController.alertsService = alertsService;
  }

  public static void injectToastsService(PendingTransactionsController pendingTransactionsController, ToastsService toastsService) {
    pendingTransactionsController.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(PendingTransactionsController pendingTransactionsController, LoginEmailPassErrorService loginEmailPassErrorService) {
    pendingTransactionsController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(PendingTransactionsController pendingTransactionsController, RedirectService redirectService) {
    pendingTransactionsController.redirectService = redirectService;
  }
}
