// Stand-in for Stripe Android's Customer (com.stripe:stripe-android), not the real library: a customer's sources
// and default source, kept in memory by the stand-in CustomerSession.
package com.stripe.android.model;

import java.util.ArrayList;
import java.util.List;

public class Customer {
    private final String id;
    private final List<CustomerSource> sources = new ArrayList<>();
    private String defaultSource;

    public Customer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<CustomerSource> getSources() {
        return sources;
    }

    public String getDefaultSource() {
        return defaultSource;
    }

    public void setDefaultSource(String sourceId) {
        defaultSource = sourceId;
    }
}
