// Stand-in for Stripe Android's SourceCallback (com.stripe:stripe-android), not the real library.
package com.stripe.android;

import com.stripe.android.model.Source;

public interface SourceCallback {
    void onError(Exception error);

    void onSuccess(Source source);
}
