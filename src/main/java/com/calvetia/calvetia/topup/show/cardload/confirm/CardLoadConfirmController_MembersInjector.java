/*
 * Populates seven service fields of a CardLoadConfirmController: activity, alerts, login error
 * handling, redirects, Stripe, toasts and the top-up screen service. Every method is static, takes
 * the target instance first and performs one plain field assignment. The methods can therefore run
 * in any order, and a later call replaces an earlier value. No argument is checked, so a null is
 * stored as given.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm;

import com.calvetia.calvetia.alerts.AlertsService;
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;
import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.initialisation.RedirectService;
import com.calvetia.calvetia.service.toasts.ToastsService;
import com.calvetia.calvetia.topup.TopUpScreenService;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class CardLoadConfirmController_MembersInjector {
  public static void injectActivityService(CardLoadConfirmController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }

  public static void injectAlertsService(CardLoadConfirmController instance,
      AlertsService alertsService) {
    instance.alertsService = alertsService;
  }

  public static void injectLoginEmailPassErrorService(CardLoadConfirmController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }

  public static void injectRedirectService(CardLoadConfirmController instance,
      RedirectService redirectService) {
    instance.redirectService = redirectService;
  }

  /**
   * Stripe access is held in its own field, separate from the activity service, which
   * StripeServiceImpl_Factory also hands to the StripeServiceImpl it builds.
   */
  public static void injectStripeService(CardLoadConfirmController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }

  public static void injectToastsService(CardLoadConfirmController instance,
      ToastsService toastsService) {
    instance.toastsService = toastsService;
  }

  public static void injectTopUpScreenService(CardLoadConfirmController instance,
      TopUpScreenService topUpScreenService) {
    instance.topUpScreenService = topUpScreenService;
  }
}
