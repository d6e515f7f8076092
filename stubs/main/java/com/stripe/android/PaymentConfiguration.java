// Stand-in for Stripe Android's PaymentConfiguration (com.stripe:stripe-android), not the real library: keeps the key.
package com.stripe.android;

public class PaymentConfiguration {
    private static String publishableKey;

    public static void init(String key) {
        publishableKey = key;
    }
}
