/*
 * Assigns five services to a TransactionsHistoryController: alerts, currency, login error
 * handling, redirects and toasts. Each static method performs exactly one field write on the
 * supplied controller and returns nothing. There is no validation, no shared state across calls
 * and no required order.
 */
package com.calvetia.calvetia.transaction.history;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class TransactionsHistoryController_MembersInjector {
  public static void injectAlertsService(TransactionsHistoryController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  /**
   * CurrencyService is also injected into PeerToPeerReviewController, TopUpShowController and
   * CardloadEnterAmountController.
   */
  public static void injectCurrencyService(TransactionsHistoryController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectLoginEmailPassErrorService(TransactionsHistoryController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(TransactionsHistoryController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  /**
   * Replaces any ToastsService stored earlier.
   */
  public static void injectToastsService(TransactionsHistoryController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
