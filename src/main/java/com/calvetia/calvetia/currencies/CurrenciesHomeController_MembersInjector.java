/*
 * Static setters that each copy one dependency into a matching field of a
 * CurrenciesHomeController. The dependencies run from the alerts and currency services to the
 * redirect and top-up screen services. The methods share no state and return nothing, so a caller
 * can run them in any order, and the last call for a field wins. None of them checks for null, and
 * a null controller argument throws NullPointerException at the assignment.
 */
package com.calvetia.calvetia.currencies;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.PaymentInstrumentService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.topup.TopUpScreenService;

public final class CurrenciesHomeController_MembersInjector {
  public static void injectAlertsService(CurrenciesHomeController currenciesHomeController,
      AlertsService alertsService) {
    currenciesHomeController.alertsService = alertsService;
  }

  public static void injectCardScreensDataService(CurrenciesHomeController currenciesHomeController,
      CardScreensDataService cardScreensDataService) {
    currenciesHomeController.cardScreensDataService = cardScreensDataService;
  }

  public static void injectCurrencyService(CurrenciesHomeController currenciesHomeController,
      CurrencyService currencyService) {
    currenciesHomeController.currencyService = currencyService;
  }

  /**
   * The login error service comes from the login email-pass package, yet it is stored on this
   * controller the same way as the others.
   */
  public static void injectLoginEmailPassErrorService(CurrenciesHomeController currenciesHomeController,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    currenciesHomeController.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectPaymentInstrumentService(CurrenciesHomeController currenciesHomeController,
      PaymentInstrumentService paymentInstrumentService) {
    currenciesHomeController.paymentInstrumentService = paymentInstrumentService;
  }

  /**
   * The redirect service, from the initialisation package, is stored unchanged.
   */
  public static void injectRedirectService(CurrenciesHomeController currenciesHomeController,
      RedirectService redirectService) {
    currenciesHomeController.redirectService = redirectService;
  }

  public static void injectRemoteConfigService(CurrenciesHomeController currenciesHomeController,
      RemoteConfigService remoteConfigService) {
    currenciesHomeController.remoteConfigService = remoteConfigService;
  }

  public static void injectToastsService(CurrenciesHomeController currenciesHomeController,
      ToastsService toastsService) {
    currenciesHomeController.toastsService = toastsService;
  }

  /**
   * The top-up screen service is set independently; nothing here ties it to the other fields.
   */
  public static void injectTopUpScreenService(CurrenciesHomeController currenciesHomeController,
      TopUpScreenService topUpScreenService) {
    currenciesHomeController.topUpScreenService = topUpScreenService;
  }
}
