/*
 * Sets the activity service and the Stripe service on a CardLoadAddCardController; each static
 * method overwrites one field and does nothing else.
 */
package com.calvetia.calvetia.topup.show.cardload.addcard;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class CardLoadAddCardController_MembersInjector {
  public static void injectActivityService(CardLoadAddCardController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }

  /**
   * This is the same StripeService type that the other card-load screens receive.
   */
  public static void injectStripeService(CardLoadAddCardController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }
}
