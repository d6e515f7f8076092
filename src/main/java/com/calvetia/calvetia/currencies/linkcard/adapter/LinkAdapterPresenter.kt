/*
 * Declares what the link adapter needs from its logic: row binding and count, selection, and the
 * chosen currency with its balance.
 */
package com.calvetia.calvetia.currencies.linkcard.adapter

import com.calvetia.calvetia.service.currency.Currency

interface LinkAdapterPresenter {

    fun bindView(position: Int, view: LinkAdapterView.LinkCurrencyViewholder)

    fun selectItem(position: Int)

    fun isLinkedCurrency(position: Int): Boolean

    fun getCount(): Int

    fun getCurrency(): Currency

    fun getBalance(): String

}
