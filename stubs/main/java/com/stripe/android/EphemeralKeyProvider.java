// Stand-in for Stripe Android's EphemeralKeyProvider (com.stripe:stripe-android), not the real library.
package com.stripe.android;

public interface EphemeralKeyProvider {
    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
