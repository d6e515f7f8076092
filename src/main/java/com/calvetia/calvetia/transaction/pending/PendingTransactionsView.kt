/*
 * Defines the screen contract the presenter drives. It reads the last visible row to decide on
 * paging, pushes pages with an end flag, toggles loading and clears rows on refresh.
 */
package com.calvetia.calvetia.transaction.pending

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem

interface PendingTransactionsView : SingleButtonDialogCallback {

    fun getLastVisiblePosition(): Int

    fun openTransactionDetail(item: PendingTransactionsAdapterItem)

    fun showItems(items: List<PendingTransactionsAdapterItem>, allDataLoaded: Boolean)

    fun hideLoading()

    fun showLoading()

    fun clearItems()

    fun onLoadComplete()
}
