/*
 * Sets the alerts, Stripe, toasts and top-up screen services on a CardloadManageCardsController.
 * Each method writes one field of the passed instance and nothing more, so the four calls are
 * independent of one another.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.topup.TopUpScreenService;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class CardloadManageCardsController_MembersInjector {
  public static void injectAlertsService(CardloadManageCardsController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectStripeService(CardloadManageCardsController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }

  public static void injectToastsService(CardloadManageCardsController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  /**
   * The same TopUpScreenService type is also injected into TopUpShowController and
   * CardLoadConfirmController.
   */
  public static void injectTopUpScreenService(CardloadManageCardsController instance,
      TopUpScreenService topUpScreenService) {
    instance.topUpScreenService = topUpScreenService;
  }
}
