/*
 * Contract between the link presenter and its adapter. The outer interface lets the presenter
 * refresh and query the adapter, and LinkCurrencyViewholder receives a single bound row.
 */
package com.calvetia.calvetia.currencies.linkcard.adapter

import com.calvetia.calvetia.currencies.linkcard.LinkCardView
import com.calvetia.calvetia.service.currency.Currency

interface LinkAdapterView {

    fun clearView()

    fun onDataChanged()

    fun setCardView(cardView: LinkCardView)

    fun getSelectedCurrency(): Currency

    fun getBalance(): String

    interface LinkCurrencyViewholder {

        fun bindCurrency(currency: String, balance: String, linked: Boolean, position: Int)

    }

}
