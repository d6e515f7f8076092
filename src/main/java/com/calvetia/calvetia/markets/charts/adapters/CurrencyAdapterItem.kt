package com.calvetia.calvetia.markets.charts.adapters

/**
 * One spinner row: the currency code, its shown name, and the gold unit ("" for compare currencies).
 */
data class CurrencyAdapterItem(
    val code: String,
    val displayName: String,
    val goldUnit: String
)
