/*
 * Defines the screen the presenter drives: header labels, loading, empty and content states, and a
 * transaction list that only grows except when a refresh clears it. It extends
 * SingleButtonDialogCallback, and the presenter passes the view to its dialog and error services.
 */
package com.calvetia.calvetia.transaction.history

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem

interface TransactionsHistoryView : SingleButtonDialogCallback {

    fun setTitle(title: String)

    fun setRateLabel(rateLabel: String)

    fun setBalance(balance: String)

    fun showBalanceUpdating()

    fun showDefaultBalance(defaultBalance: String)

    fun showCurrencyWarning()

    fun showLoading()

    fun hideLoading()

    fun clearTransactions()

    fun appendTransactions(items: List<TransactionsHistoryAdapterItem>)

    /**
     * Read by the presenter to decide whether to load the next page.
     */
    fun getScrollPosition(): Int

    fun openTransactionDetails(item: TransactionsHistoryAdapterItem)

    fun showEmptyState()

    fun showContent()
}
