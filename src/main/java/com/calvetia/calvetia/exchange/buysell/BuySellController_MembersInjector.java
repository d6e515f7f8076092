/*
 * Writes six dependencies straight into fields of a BuySellController, one static method per
 * field: a context plus alerts, toasts, currency, login error and redirect services. Each method
 * only assigns its argument, so the fields must stay visible to this package and the calls can
 * come in any order. A null instance makes any of them throw NullPointerException.
 */
package com.calvetia.calvetia.exchange.buysell;

import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class BuySellController_MembersInjector {
  /**
   * Stores the argument as given, with no null check, and replaces any value the field already
   * held.
   */
  public static void injectContext(BuySellController instance, Context context) {
    instance.context = context;
  }

  public static void injectAlertsService(BuySellController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectToastsService(BuySellController instance, ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectCurrencyService(BuySellController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectLoginEmailPassErrorService(BuySellController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(BuySellController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }
}
