/*
 * Builds the detail presenter for one view and one pending-transaction item, so callers depend
 * only on the presenter interface.
 */
package com.calvetia.calvetia.transaction.pending.detail

import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem

/**
 * Creates a PendingTransactionDetailPresenterImpl for the given view and item.
 */

object PendingTransactionDetailPresenterCreator {

    fun createPresenter(
        view: PendingTransactionDetailView,
        item: PendingTransactionsAdapterItem
    ): PendingTransactionDetailPresenter {
        // Supplies the string service from StringModule.createStringService for the presenter's
        // headers.
        return PendingTransactionDetailPresenterImpl(
            view,
            item,
            StringModule.createStringService()
        )
    }
}
