/*
 * Injects seven services into a CardloadEnterAmountController: alerts, currency, login error
 * handling, redirects, remote config, Stripe and toasts. Each static method is a single assignment
 * to a field of the given controller. None returns a value, validates its argument or depends on
 * the order of calls, and calling one again simply replaces the stored reference.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class CardloadEnterAmountController_MembersInjector {
  public static void injectAlertsService(CardloadEnterAmountController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  /**
   * Of the card-load controllers shown, only this one receives a CurrencyService.
   */
  public static void injectCurrencyService(CardloadEnterAmountController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectLoginEmailPassErrorService(CardloadEnterAmountController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(CardloadEnterAmountController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  /**
   * Remote config is also given to CardLoadController and SplashController, but not to the confirm
   * or manage-cards screens.
   */
  public static void injectRemoteConfigService(CardloadEnterAmountController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectStripeService(CardloadEnterAmountController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }

  public static void injectToastsService(CardloadEnterAmountController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
