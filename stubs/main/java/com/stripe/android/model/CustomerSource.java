// Stand-in for Stripe Android's CustomerSource (com.stripe:stripe-android), not the real library.
package com.stripe.android.model;

public class CustomerSource {
    private final Source source;

    public CustomerSource(Source source) {
        this.source = source;
    }

    public Source asSource() {
        return source;
    }
}
