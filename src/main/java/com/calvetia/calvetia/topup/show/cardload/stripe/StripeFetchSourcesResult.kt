/*
 * The closed set of outcomes a card-source fetch can report.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

sealed class StripeFetchSourcesResult
