/*
 * Declares the events the controller forwards to its presenter: start and destroy, scroll idle,
 * refresh, dialog action and list cell taps.
 */
package com.calvetia.calvetia.transaction.pending

import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem

interface PendingTransactionsPresenter {

    fun start()

    fun onScrollIdle()

    fun onDialogAction()

    fun onCellClicked(item: PendingTransactionsAdapterItem)

    fun destroy()

    fun onRefresh()
}
