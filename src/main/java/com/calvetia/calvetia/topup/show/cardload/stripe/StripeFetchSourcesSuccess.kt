/*
 * The success case of a source fetch: the cards plus the default card's id, which may be null.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

data class StripeFetchSourcesSuccess(
    val sources: Array<StripePaymentMethodData>,
    val defaultSourceId: String?
) : StripeFetchSourcesResult()
