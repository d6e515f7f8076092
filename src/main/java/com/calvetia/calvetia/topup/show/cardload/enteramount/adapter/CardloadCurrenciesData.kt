/*
 * Holds one currency row: its label text and whether it is drawn selected.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount.adapter

data class CardloadCurrenciesData (
    val label: String,
    val selected: Boolean
)
