// Stand-in for Stripe Android's StripeError (com.stripe:stripe-android), not the real library. The stand-in's
// errors carry none (there is no Stripe server to send one).
package com.stripe.android;

public class StripeError {
}
