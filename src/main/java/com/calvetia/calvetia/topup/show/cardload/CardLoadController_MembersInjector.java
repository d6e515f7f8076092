/*
 * Wires six services into a CardLoadController: alerts, login error handling, redirects, remote
 * config, the Stripe service from the cardload.stripe package, and toasts. Each static method
 * assigns one field directly, which requires those fields to be visible within this package. None
 * validates its argument or depends on another having run first.
 */
package com.calvetia.calvetia.topup.show.cardload;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class CardLoadController_MembersInjector {
  public static void injectAlertsService(CardLoadController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(CardLoadController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(CardLoadController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  public static void injectRemoteConfigService(CardLoadController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  /**
   * Only the StripeService type is named here, so the caller chooses the concrete implementation.
   */
  public static void injectStripeService(CardLoadController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }

  public static void injectToastsService(CardLoadController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }
}
