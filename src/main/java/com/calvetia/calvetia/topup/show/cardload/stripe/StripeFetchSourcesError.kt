/*
 * The error case of a source fetch, carrying only a numeric code.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

data class StripeFetchSourcesError(val errorCode: Int) : StripeFetchSourcesResult()
