/*
 * One currency row: display label, selection flag and currency code.
 */
package com.calvetia.calvetia.send.currenciesadapter

data class PeerToPeerCurrenciesData(
    val label: String,
    val selected: Boolean,
    val code: String
)
