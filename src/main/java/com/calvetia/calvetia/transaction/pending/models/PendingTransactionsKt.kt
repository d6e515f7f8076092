/*
 * Maps a server pending-transaction record to a display row and keeps no state. Each nullable
 * field gets a default, amounts and fees go through isoCurrencyConversion with their currency,
 * dates go through DateUtil with the caller's locale, and the exchange rate becomes a one-unit
 * equation. showTip, pendingBalance and message stay at their defaults.
 */
package com.calvetia.calvetia.transaction.pending.models

import com.calvetia.calvetia.extension.capitalize
import com.calvetia.calvetia.remote.model.transaction.isoCurrencyConversion
import com.calvetia.calvetia.util.DateUtil
import java.util.Locale

/**
 * Returns an empty string unless source, dest and rate are all present. For a rate of 1.25, the
 * result is 1 formatted in source, then " = ", then 1.25 formatted in dest.
 */
private fun formatExchangeRate(rate: PendingTransactions.ExchangeRate?): String {
    val source: String? = rate?.source
    val dest: String? = rate?.dest
    val exchangeRate: String? = rate?.rate
    var pendingRate = ""
    if (source != null && dest != null && exchangeRate != null) {
        pendingRate =
            "1".isoCurrencyConversion(source) + " = " + exchangeRate.isoCurrencyConversion(dest
            )
    }
    return pendingRate
}

fun PendingTransactions.Transaction.toAdapterItem(locale: Locale): PendingTransactionsAdapterItem {
    // The equivalent amount falls back to an empty string, while the main amount falls back to
    // "0", so a missing amount still formats as zero.
    val amountDueValue = equivalentAmount?.value ?: ""
    val amountDueCurrency = equivalentAmount?.currency
    val transactionCurrency = amount?.currency
    val transactionValue = amount?.value ?: "0"
    val amountDefault = amountDueValue.isoCurrencyConversion(amountDueCurrency)
    val convertedAmount = transactionValue.isoCurrencyConversion(transactionCurrency)
    val fixedFeeValue = fee?.fixed?.value ?: "0.00"
    val feeExternal = fee?.external?.value ?: "0.00"
    val feeFormatted: String
    // Prefer the total fee, then the fixed fee, then the external fee
    if (fee?.total?.value != null) {
        val feeValue = fee.total?.value ?: ""
        feeFormatted = feeValue.isoCurrencyConversion(fee.total?.currency ?: "")
    } else if (fee?.fixed?.value != null) {
        feeFormatted = fixedFeeValue.isoCurrencyConversion(fee.fixed?.currency ?: "")
    } else {
        // This branch also runs when fee itself is null, and then formats "0.00" with an empty
        // currency.
        feeFormatted = feeExternal.isoCurrencyConversion(fee?.external?.currency ?: "")
    }
    // A missing date is passed as an empty string, and a null result from DateUtil becomes an
    // empty string.
    val transactionDateFormatted = DateUtil.formatServerDate(date ?: "", locale) ?: ""
    val dateTimeFormatted = DateUtil.formatServerDateTime(
        date ?: "", locale
    ) ?: ""
    val description1 = description ?: ""
    val type1 = type ?: ""
    val description2 = description ?: ""
    val status1 = status?.capitalize() ?: ""
    val country = country ?: ""
    val isSrikethrough = strikethrough ?: false
    val rateFormatted = formatExchangeRate(exchangeRate)
    val convertedCurrency = transactionCurrency ?: ""
    // Both title and description take the description text, and showAsLoading is always false
    // here.
    return PendingTransactionsAdapterItem(
        dateTimeFormatted = dateTimeFormatted,
        dateFormatted = transactionDateFormatted,
        title = description1,
        description = description2,
        amountDefault = amountDefault,
        amount = convertedAmount,
        showAsLoading = false,
        fee = feeFormatted,
        status = status1,
        country = country,
        strikeThrough = isSrikethrough,
        rate = rateFormatted,
        currency = convertedCurrency,
        type = type1
    )
}
