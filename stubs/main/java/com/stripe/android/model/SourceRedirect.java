// Stand-in for Stripe Android's SourceRedirect (com.stripe:stripe-android), not the real library.
package com.stripe.android.model;

public class SourceRedirect {
    private final String status;
    private final String url;

    SourceRedirect(String status, String url) {
        this.status = status;
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
