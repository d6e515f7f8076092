// Stand-in for Stripe Android's Stripe client (com.stripe:stripe-android), not the real library. Stripe's server
// can't be had from here, so sources are made and kept in memory and nothing is ever charged: a card source from
// the entered card fields, and a 3-D Secure source for a known card whose redirect URL is the completion page
// (hooks.stripe.com/redirect/complete/<id>?status=succeeded), as no challenge can be shown without the server.
package com.stripe.android;

import android.content.Context;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class Stripe {
    /** Every source made in this process, by id. */
    static final Map<String, Source> SOURCES = new ConcurrentHashMap<>();

    public Stripe(Context context, String publishableKey) {
    }

    /**
     * Calls back before returning, on the calling thread; the library makes the source on Stripe's
     * server and calls back later.
     */
    public void createSource(SourceParams params, SourceCallback callback) {
        try {
            callback.onSuccess(createSource(params));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Makes the source at once (used by the stand-in AddSourceActivity). */
    public static Source createSource(SourceParams params) throws JSONException {
        String id = "src_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JSONObject json = new JSONObject().put("id", id).put("object", "source").put("type", params.type);
        if ("card".equals(params.type)) {
            String n = params.number;
            json.put("card", new JSONObject()
                    .put("last4", n.substring(n.length() - 4))
                    .put("brand", brand(n))
                    .put("exp_month", params.expMonth)
                    .put("exp_year", params.expYear)
                    .put("three_d_secure", "optional"));
        } else {
            Source card = SOURCES.get(String.valueOf(params.cardId));
            if (card == null) {
                throw new IllegalArgumentException("No such source: " + params.cardId);
            }
            json.put("amount", params.amount).put("currency", params.currency)
                    .put("three_d_secure", new JSONObject().put("card", params.cardId))
                    .put("redirect", new JSONObject()
                            .put("return_url", params.returnUrl)
                            .put("status", "pending")
                            .put("url", "https://hooks.stripe.com/redirect/complete/" + id + "?status=succeeded"));
        }
        Source source = new Source(json);
        SOURCES.put(id, source);
        return source;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "American Express";
        if (number.matches("^(6011|65).*")) return "Discover";
        return "Unknown";
    }
}
