/*
 * Connects the card top-up flow to the Stripe Android SDK. initialize stores the ephemeral key and
 * builds the Stripe client from a resolved publishable key. fetchSources then opens a
 * CustomerSession, which gets that key back from this class through createEphemeralKey, and the
 * default-change and delete calls reuse that session. addSource hands off to Stripe's card-entry
 * Activity, and create3dUrl asks Stripe for a 3-D Secure source and reports its redirect URL. One
 * 3-D Secure result is also held here for other screens to set, read and clear.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

import android.app.Activity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureResult
import com.calvetia.calvetia.util.StripeKeyUtil
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import com.stripe.android.PaymentConfiguration
import com.stripe.android.SourceCallback
import com.stripe.android.Stripe
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.view.AddSourceActivity

/**
 * Acts as its own EphemeralKeyProvider, so the CustomerSession always receives whatever key
 * initialize last stored.
 */
class StripeServiceImpl(private val activity: Activity,
                        private val activityService: ActivityService) : StripeService, EphemeralKeyProvider {

    /**
     * Handed to Stripe each time the session asks for a key; it changes only in initialize.
     */
    private var ephemeralKey: String = ""
    /**
     * Set only in initialize. If create3dUrl runs first, this access throws
     * UninitializedPropertyAccessException, which that method's catch turns into an error
     * callback.
     */
    private lateinit var stripe: Stripe

    override fun initialize(emphemeralKey: String, publishableKey: String?) {
        this.ephemeralKey = emphemeralKey

        val publishableKeyRealValue = resolvePublishableKey(publishableKey)

        // The same resolved key builds the client used by create3dUrl and sets the process-wide
        // PaymentConfiguration.
        stripe = Stripe(activity, publishableKeyRealValue)
        PaymentConfiguration.init(publishableKeyRealValue)
    }

    override fun addSource(requirePostalCode: Boolean) {
        activityService.deactivate()

        val intent = AddSourceActivity.newIntent(
            activity,
            requirePostalCode, true
        )
        // The outcome returns to the host Activity's onActivityResult under request code 1221, so
        // that handler must check for the same number.
        activity.startActivityForResult(intent, 1221)
    }

    override fun changeDefaultSource(sourceId: String, successCallback: () -> Unit,
                                     errorCallback: (Int, String) -> Unit) {
        // Uses the session that fetchSources creates, so fetchSources must run before this call
        // and before deleteSource.
        CustomerSession.getInstance().setCustomerDefaultSource(sourceId, "card", object :
                CustomerSession.CustomerRetrievalListener {
            override fun onCustomerRetrieved(customer: Customer) {
                // The updated Customer is dropped; callers learn only that the change succeeded.
                successCallback.invoke()
            }

            override fun onError(httpCode: Int, errorMessage: String, stripeError: StripeError?) {
                errorCallback.invoke(httpCode, errorMessage)
            }
        })
    }

    override fun fetchSources(
        successCallback: (StripeFetchSourcesResult) -> Unit,
        errorCallback: (Int, String) -> Unit
    ) {
        // Re-creates the shared session on every fetch with this object as key provider, so the
        // session picks up the current ephemeralKey.
        CustomerSession.initCustomerSession(activity, this)
        CustomerSession.getInstance().retrieveCurrentCustomer(object:
            CustomerSession.CustomerRetrievalListener {
            override fun onCustomerRetrieved(customer: Customer) {
                // Any entry that cannot be read as a Source becomes a default
                // StripePaymentMethodData with expiry -1, so the array keeps the same length as
                // customer.sources; for example, three entries with one non-Source give three
                // items, one of them blank.
                val sources = customer.sources
                    .map { it.asSource()?.toStripePaymentMethodData()
                        ?: StripePaymentMethodData() }
                    .toTypedArray()

                successCallback(StripeFetchSourcesSuccess(sources, customer.defaultSource))
            }

            override fun onError(httpCode: Int, errorMessage: String, stripeError: StripeError?) {
                errorCallback(httpCode, errorMessage)
            }
        })
    }

    override fun deleteSource(sourceId: String, successCallback: (String) -> Unit,
                              errorCallback: (Int, String) -> Unit) {
        CustomerSession.getInstance().deleteCustomerSource(sourceId, object : CustomerSession.SourceRetrievalListener {
            override fun onSourceRetrieved(source: Source) {
                // A deleted source without an id is reported as an empty string.
                successCallback(source.id ?: "")
            }

            override fun onError(httpCode: Int, errorMessage: String, stripeError: StripeError?) {
                errorCallback(httpCode, errorMessage)
            }
        })
    }

    // -----------------------------------------------------
    // Begin; Implement EphemeralKeyProvider
    // -----------------------------------------------------
    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        // Ignores apiVersion and answers synchronously with the stored key.
        keyUpdateListener.onKeyUpdate(ephemeralKey)
    }
    // -----------------------------------------------------
    // End; Implement EphemeralKeyProvider
    // -----------------------------------------------------

    private var threeDSecureResult: ThreeDSecureResult? = null

    /**
     * A single slot: each set replaces the earlier result, get leaves it in place, and only
     * clearThreeDSecureResult empties it.
     */
    override fun setThreeDSecureResult(result: ThreeDSecureResult) {
        threeDSecureResult = result
    }

    override fun getThreeDSecureResult(): ThreeDSecureResult? {
        return threeDSecureResult
    }

    override fun clearThreeDSecureResult() {
        threeDSecureResult = null
    }

    override fun create3dUrl(
        amount: Long,
        currencyCode: String,
        sourceId: String,
        successCallback: (String?) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        try {
            // Asks for a 3-D Secure source tied to the given card source id, amount and currency,
            // with a fixed return URL for the bank page to go back to.
            val sourceParams = SourceParams.createThreeDSecureParams(amount, currencyCode,
                "http://cardpay.example/3dSecure/succeeded", sourceId)
            // The callback form of createSource, so both outcomes arrive through SourceCallback
            // rather than as a return value.
            stripe.createSource(sourceParams, object : SourceCallback {
                override fun onError(error: Exception) {
                    errorCallback(error)
                }

                override fun onSuccess(source: Source) {
                    // Passes "not_required" itself when no redirect is needed, else the redirect URL
                    successCallback(
                        if (source.redirect.status == "not_required") "not_required"
                        else source.redirect?.url
                    )
                }
            })
        } catch (e : Exception) {
            e.printStackTrace()
            // Failures thrown before the request starts, such as bad parameters or an unset stripe
            // field, also reach errorCallback, so callers handle a single error path.
            errorCallback(e)
        }
    }

    // ----------------------------------------------------------------
    // Private operations
    // ----------------------------------------------------------------
    private fun resolvePublishableKey(publishableKeyLocalValue: String?) : String {
        // If there is argument passed, use that.
        if (publishableKeyLocalValue != null)
            return publishableKeyLocalValue

        // Otherwise use the publishable key from StripeKeyUtil
        return StripeKeyUtil.publishableKey
    }

    companion object
}
