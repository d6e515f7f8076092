// Stand-in for Stripe Android's CustomerSession (com.stripe:stripe-android), not the real library. Stripe's server
// can't be had from here: each customer (named by the customer id in the ephemeral key the provider hands over) is
// kept in memory with its sources and default source. Errors come back through onError with an HTTP-like code.
package com.stripe.android;

import android.content.Context;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.Source;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSession {
    private static final String API_VERSION = "2017-06-05";
    private static final Map<String, Customer> CUSTOMERS = new ConcurrentHashMap<>();
    private static CustomerSession instance;
    private final EphemeralKeyProvider keyProvider;

    public interface RetrievalListener {
        void onError(int errorCode, String errorMessage, StripeError stripeError);
    }

    public interface CustomerRetrievalListener extends RetrievalListener {
        void onCustomerRetrieved(Customer customer);
    }

    public interface SourceRetrievalListener extends RetrievalListener {
        void onSourceRetrieved(Source source);
    }

    private interface CustomerAction {
        void run(Customer customer);
    }

    private CustomerSession(EphemeralKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public static void initCustomerSession(Context context, EphemeralKeyProvider keyProvider) {
        instance = new CustomerSession(keyProvider);
    }

    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Attempted to get instance of CustomerSession without initialization.");
        }
        return instance;
    }

    public void retrieveCurrentCustomer(final CustomerRetrievalListener listener) {
        withCustomer(listener, new CustomerAction() {
            public void run(Customer customer) {
                listener.onCustomerRetrieved(customer);
            }
        });
    }

    public void addCustomerSource(final String sourceId, String sourceType, final SourceRetrievalListener listener) {
        withCustomer(listener, new CustomerAction() {
            public void run(Customer customer) {
                Source source = Stripe.SOURCES.get(sourceId);
                if (source == null) {
                    listener.onError(404, "No such source: " + sourceId, null);
                    return;
                }
                customer.getSources().add(new CustomerSource(source));
                if (customer.getDefaultSource() == null) customer.setDefaultSource(sourceId);
                listener.onSourceRetrieved(source);
            }
        });
    }

    /**
     * sourceType is ignored here as well, unlike the library, which sends it with the request.
     */
    public void setCustomerDefaultSource(final String sourceId, String sourceType,
                                         final CustomerRetrievalListener listener) {
        withCustomer(listener, new CustomerAction() {
            public void run(Customer customer) {
                if (find(customer, sourceId) == null) {
                    listener.onError(404, "No such source: " + sourceId, null);
                    return;
                }
                customer.setDefaultSource(sourceId);
                listener.onCustomerRetrieved(customer);
            }
        });
    }

    public void deleteCustomerSource(final String sourceId, final SourceRetrievalListener listener) {
        withCustomer(listener, new CustomerAction() {
            public void run(Customer customer) {
                CustomerSource found = find(customer, sourceId);
                if (found == null) {
                    listener.onError(404, "No such source: " + sourceId, null);
                    return;
                }
                customer.getSources().remove(found);
                if (sourceId.equals(customer.getDefaultSource())) {
                    customer.setDefaultSource(customer.getSources().isEmpty() ? null
                            : customer.getSources().get(0).asSource().getId());
                }
                listener.onSourceRetrieved(found.asSource());
            }
        });
    }

    private static CustomerSource find(Customer customer, String sourceId) {
        for (CustomerSource s : customer.getSources()) {
            if (sourceId != null && sourceId.equals(s.asSource().getId())) return s;
        }
        return null;
    }

    /** Asks the provider for the ephemeral key, then runs the action on the customer the key names. */
    private void withCustomer(final RetrievalListener listener, final CustomerAction action) {
        // The provider is asked for a new key on every call, whereas the library keeps the key and
        // asks again only when it nears expiry.
        keyProvider.createEphemeralKey(API_VERSION, new EphemeralKeyUpdateListener() {
            public void onKeyUpdate(String stripeResponseJson) {
                String customerId = null;
                try {
                    JSONArray objects = new JSONObject(stripeResponseJson).getJSONArray("associated_objects");
                    for (int i = 0; i < objects.length(); i++) {
                        if ("customer".equals(objects.getJSONObject(i).optString("type"))) {
                            customerId = objects.getJSONObject(i).getString("id");
                        }
                    }
                } catch (Exception e) {
                    // not a key JSON: no customer
                }
                if (customerId == null) {
                    listener.onError(400, "Invalid ephemeral key: no customer", null);
                    return;
                }
                Customer customer = CUSTOMERS.get(customerId);
                if (customer == null) {
                    customer = new Customer(customerId);
                    CUSTOMERS.put(customerId, customer);
                }
                synchronized (customer) {
                    action.run(customer);
                }
            }
        });
    }
}
