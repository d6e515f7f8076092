/*
 * Static setters that inject six dependencies into a DashboardBottomNavController, each by a
 * direct field assignment. The set matches the currencies home injector, except that the currency,
 * remote config and top-up screen services are not set here. No method checks its arguments or
 * depends on another, so the order is free, and the latest call for a field is kept.
 */
package com.calvetia.calvetia.dashboard.bottomnav;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.PaymentInstrumentService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class DashboardBottomNavController_MembersInjector {
  public static void injectAlertsService(DashboardBottomNavController dashboardBottomNavController,
      AlertsService alertsService) {
    dashboardBottomNavController.alertsService = alertsService;
  }

  public static void injectCardScreensDataService(DashboardBottomNavController dashboardBottomNavController,
      CardScreensDataService cardScreensDataService) {
    dashboardBottomNavController.cardScreensDataService = cardScreensDataService;
  }

  public static void injectLoginEmailPassErrorService(DashboardBottomNavController dashboardBottomNavController,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    dashboardBottomNavController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  /**
   * The payment instrument service is written the same way as for the activating-card and
   * currencies home controllers.
   */
  public static void injectPaymentInstrumentService(DashboardBottomNavController dashboardBottomNavController,
      PaymentInstrumentService paymentInstrumentService) {
    dashboardBottomNavController.paymentInstrumentService = paymentInstrumentService;
  }

  public static void injectRedirectService(DashboardBottomNavController dashboardBottomNavController,
      RedirectService redirectService) {
    dashboardBottomNavController.redirectService = redirectService;
  }

  /**
   * The toasts service is the last setter listed, but nothing here requires it to be called last.
   */
  public static void injectToastsService(DashboardBottomNavController dashboardBottomNavController,
      ToastsService toastsService) {
    dashboardBottomNavController.toastsService = toastsService;
  }
}
