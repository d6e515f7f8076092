// Stand-in for Stripe Android's Source (com.stripe:stripe-android), not the real library: a payment source held as
// the JSON object Stripe's API would give (id, object, type, card or three_d_secure, redirect).
package com.stripe.android.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Source {
    private final JSONObject json;

    public Source(JSONObject json) {
        this.json = json;
    }

    /** The source parsed from its JSON, or null when the text is not a source. */
    public static Source fromString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            return "source".equals(json.optString("object")) ? new Source(json) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getId() {
        return json.optString("id", null);
    }

    public String getType() {
        return json.optString("type", null);
    }

    public SourceRedirect getRedirect() {
        JSONObject r = json.optJSONObject("redirect");
        return r == null ? null : new SourceRedirect(r.optString("status", null), r.optString("url", null));
    }

    public Map<String, Object> toMap() {
        return toMap(json);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private static Map<String, Object> toMap(JSONObject o) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(o.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object v) {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(toValue(((JSONArray) v).opt(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
