// Stand-in for Stripe Android's EphemeralKeyUpdateListener (com.stripe:stripe-android), not the real library.
package com.stripe.android;

public interface EphemeralKeyUpdateListener {
    void onKeyUpdate(String stripeResponseJson);
}
