/*
 * Sets the dependencies of a DashboardLoadingController from outside the controller, with one
 * static method per service field. Each method writes straight to a field that the controller
 * exposes to its own package, so this class must stay in the same package as the controller.
 * Nothing is returned, and no state is kept here.
 */
package com.calvetia.calvetia.dashboard.loading;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.feature.FeatureService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.PaymentInstrumentService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class DashboardLoadingController_MembersInjector {
  /**
   * Like every method below, it stores the argument as given with no null check, so null leaves
   * the field null. A second call replaces the earlier value. The methods touch separate fields,
   * so they can run in any order.
   */
  public static void injectRedirectService(DashboardLoadingController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectAlertsService(DashboardLoadingController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectFeatureService(DashboardLoadingController instance,
      FeatureService featureService) {
    instance.featureService = featureService;
  }

  public static void injectPaymentInstrumentService(DashboardLoadingController instance,
      PaymentInstrumentService paymentInstrumentService) {
    instance.paymentInstrumentService = paymentInstrumentService;
  }

  public static void injectToastsService(DashboardLoadingController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectLoginEmailPassErrorService(DashboardLoadingController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectCurrencyService(DashboardLoadingController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectRemoteConfigService(DashboardLoadingController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
