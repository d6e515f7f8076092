/*
 * Gives a ThreeDSecureController its StripeService by assigning directly to the controller's
 * stripeService field.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure;

import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService;

public final class ThreeDSecureController_MembersInjector {
  public static void injectStripeService(ThreeDSecureController instance,
      StripeService stripeService) {
    instance.stripeService = stripeService;
  }
}
