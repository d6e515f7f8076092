/*
 * Declares the card operations the top-up screens need: key setup, adding, listing, deleting and
 * choosing a default card source, one stored 3-D Secure result, and building a 3-D Secure redirect
 * URL. Results come back through callbacks, with HTTP code and message for the customer calls and
 * an Exception for create3dUrl.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureResult

interface StripeService {
    fun initialize(
        emphemeralKey: String,
        publishableKey: String? = null
    )

    fun addSource(requirePostalCode: Boolean = true)

    fun changeDefaultSource(
        sourceId: String,
        successCallback: () -> Unit,
        errorCallback: (Int, String) -> Unit
    )

    fun fetchSources(
        successCallback: (StripeFetchSourcesResult) -> Unit,
        errorCallback: (Int, String) -> Unit
    )

    fun deleteSource(
        sourceId: String,
        successCallback: (String) -> Unit,
        errorCallback: (Int, String) -> Unit
    )

    fun setThreeDSecureResult(result: ThreeDSecureResult)

    fun getThreeDSecureResult(): ThreeDSecureResult?

    fun clearThreeDSecureResult()

    fun create3dUrl(
        amount: Long,
        currencyCode: String,
        sourceId: String,
        successCallback: (String?) -> Unit,
        errorCallback: (Exception) -> Unit
    )
}
