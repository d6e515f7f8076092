/*
 * Lets the presenter show rows with a timestamp and toggle loading; it also receives single-button
 * dialog callbacks.
 */
package com.calvetia.calvetia.markets.summary

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.markets.models.MarketsAdapterItem

interface MarketsView : SingleButtonDialogCallback {
    fun showMarkets(adapterItems: List<MarketsAdapterItem>, timestamp: String)

    fun hideLoading()

    fun showLoading()
}
