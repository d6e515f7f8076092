/*
 * Gson models for one page of pending transactions, nested in an outer class that has no members
 * of its own. Every property is nullable with a null default, so each class has a no-argument
 * constructor and any key missing from the reply reads as null.
 */
package com.calvetia.calvetia.transaction.pending.models

import com.google.gson.annotations.SerializedName

/**
 * Body of GET v1/accounts/{id}/transactions/pending and of its next pages.
 */
class PendingTransactions {

    /**
     * The transactions list may itself be null, and any entry in it may be null.
     */
    data class Response(
        @SerializedName("next_page") val nextPage: String? = null,
        @SerializedName("transactions") val transactions: List<Transaction?>? = null
    )

    data class Transaction(
        @SerializedName("id") val id: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("strikethrough") val strikethrough: Boolean? = null,
        @SerializedName("amount") val amount: Amount? = null,
        @SerializedName("equivalent_amount") val equivalentAmount: Amount? = null,
        @SerializedName("fee") val fee: Fee? = null,
        @SerializedName("exchange_rate") val exchangeRate: ExchangeRate? = null
    )

    /**
     * The value is kept as a String, so callers parse it before doing any arithmetic.
     */
    data class Amount(
        @SerializedName("currency") val currency: String? = null,
        @SerializedName("value") val value: String? = null
    )

    /**
     * Fee reuses Amount for its total, fixed and external parts.
     */
    data class Fee(
        @SerializedName("total") val total: Amount? = null,
        @SerializedName("fixed") val fixed: Amount? = null,
        @SerializedName("external") val external: Amount? = null
    )

    data class ExchangeRate(
        @SerializedName("source") val source: String? = null,
        @SerializedName("rate") val rate: String? = null,
        @SerializedName("dest") val dest: String? = null
    )
}
