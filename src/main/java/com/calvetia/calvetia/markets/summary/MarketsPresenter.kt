/*
 * Defines the calls the markets screen makes on its presenter, from loading to teardown.
 */
package com.calvetia.calvetia.markets.summary

import com.calvetia.calvetia.markets.models.MarketsAdapterItem

interface MarketsPresenter {
    fun loadMarkets()
    fun restoreState()
    fun onMarketDataClicked(marketsAdapterItem: MarketsAdapterItem)
    fun destroy()
}
