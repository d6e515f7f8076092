/*
 * Pairs a currency label with whether that currency is shown as selected.
 */
package com.calvetia.calvetia.exchange.buysell.currenciesadapter

data class BuySellCurrenciesData(
    val label: String,
    val selected: Boolean
)
