/*
 * Turns one deserialized transaction from the account transactions response into the display row
 * used by the history list. toHistoryItem reads the amounts, fees, exchange rate and date, and
 * replaces missing values with defaults. It formats money through isoCurrencyConversion, and dates
 * through DateUtil using the caller's locale. The nested Transactions data classes map JSON keys
 * through Gson @SerializedName annotations, and every field in them is nullable except
 * Transaction.message. formattedExchangeRate is a private helper used only by toHistoryItem.
 */
package com.calvetia.calvetia.transaction.history.models

import com.calvetia.calvetia.extension.capitalize
import com.calvetia.calvetia.remote.model.transaction.isoCurrencyConversion
import com.calvetia.calvetia.util.DateUtil
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale

fun Transactions.Transaction.toHistoryItem(locale: Locale): TransactionsHistoryAdapterItem {

    // A missing equivalent amount becomes an empty value, whereas a missing main amount falls back
    // to "0" a few lines below.
    val equivalentValue = equivalentAmount?.value ?: ""
    val equivalentCurrency = equivalentAmount?.currency

    val amountCurrency = this.amount?.currency
    val amountValue = this.amount?.value ?: "0"

    // The first fee component that carries a currency decides the fee's currency
    val feeCurrency = fee?.fixed?.currency
        ?: fee?.external?.currency
        ?: fee?.percentage?.currency
        ?: ""
    // Missing fee parts count as "0.00" so the BigDecimal constructor can parse them; a present
    // but non-numeric value makes that constructor throw NumberFormatException.
    val fixedFee = fee?.fixed?.value ?: "0.00"
    val externalFee = fee?.external?.value ?: "0.00"
    val percentageFee = fee?.percentage?.value ?: "0.00"
    // The sum keeps the largest scale of its addends, e.g. fixed "1.50" + external "0.00" +
    // percentage "0.25" gives "1.75".
    val feeAmount = BigDecimal(fixedFee)
        .add(BigDecimal(externalFee))
        .add(BigDecimal(percentageFee))
        .toString()

    val txnRate = this.exchangeRate.formattedExchangeRate()

    val dateUtil = DateUtil
    // A null date is passed as an empty string, and a null result from DateUtil becomes "".
    val formattedDate = dateUtil.formatServerDate(date ?: "", locale) ?: ""
    val formattedDateTime = dateUtil.formatServerDateTime(date ?: "", locale) ?: ""

    // pendingBalance and showAsLoading are not passed, so they keep their defaults of "" and
    // false.
    return TransactionsHistoryAdapterItem(
        amount = amountValue.isoCurrencyConversion(amountCurrency),
        amountDefault = equivalentValue.isoCurrencyConversion(equivalentCurrency),
        fee = feeAmount.isoCurrencyConversion(feeCurrency),
        status = status?.capitalize() ?: "",
        country = this.country ?: "",
        strikeThrough = this.strikethrough ?: false,
        rate = txnRate,
        currency = amountCurrency ?: "",
        title = this.title ?: "",
        type = this.type ?: "",
        description = this.description ?: "",
        message = this.message,
        dateFormatted = formattedDate,
        dateTimeFormatted = formattedDateTime
    )
}

/**
 * Returns "" unless source, rate and dest are all present, which also covers a null receiver when
 * exchange_rate is absent. Otherwise it joins "1" formatted in the source currency and the rate
 * formatted in the dest currency with " = ".
 */
private fun Transactions.ExchangeRate?.formattedExchangeRate(): String {
    val source = this?.source
    val rateValue = this?.rate
    val destValue = this?.dest
    var rate = ""
    if (source != null && rateValue != null && destValue != null) {
        rate = "1".isoCurrencyConversion(source) +
                " = " +
                rateValue.isoCurrencyConversion(destValue)
    }
    return rate
}

/**
 * Body of GET v1/accounts/{id}/transactions and of its next pages.
 */
class Transactions {

    /**
     * The transactions list may hold null entries, so they must be skipped before calling
     * toHistoryItem, which needs a non-null Transaction.
     */
    data class Response(
        @SerializedName("account") val account: Account? = null,
        @SerializedName("next_page") val nextPage: String? = null,
        @SerializedName("transactions") val transactions: List<Transaction?>? = null
    )

    data class Account(
        @SerializedName("id") val id: String? = null,
        @SerializedName("currency") val currency: String? = null,
        @SerializedName("balance") val balance: Balance? = null
    )

    data class Balance(
        @SerializedName("current") val current: String? = null,
        @SerializedName("available") val available: String? = null,
        @SerializedName("pending") val pending: String? = null
    )

    /**
     * message is the only non-nullable field, and toHistoryItem copies it without a fallback.
     */
    data class Transaction(
        @SerializedName("id") val id: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("message") val message: String = "",
        @SerializedName("type") val type: String? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("strikethrough") val strikethrough: Boolean? = null,
        @SerializedName("amount") val amount: Amount? = null,
        @SerializedName("equivalent_amount") val equivalentAmount: Amount? = null,
        @SerializedName("fee") val fee: Fee? = null,
        @SerializedName("exchange_rate") val exchangeRate: ExchangeRate? = null
    )

    data class Amount(
        @SerializedName("currency") val currency: String? = null,
        @SerializedName("value") val value: String? = null
    )

    /**
     * total is not read by toHistoryItem, which sums fixed, external and percentage itself.
     */
    data class Fee(
        @SerializedName("total") val total: Amount? = null,
        @SerializedName("fixed") val fixed: Amount? = null,
        @SerializedName("external") val external: Amount? = null,
        @SerializedName("percentage") val percentage: Amount? = null
    )

    data class ExchangeRate(
        @SerializedName("source") val source: String? = null,
        @SerializedName("rate") val rate: String? = null,
        @SerializedName("dest") val dest: String? = null
    )
}
