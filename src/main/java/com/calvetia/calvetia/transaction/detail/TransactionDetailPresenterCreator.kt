/*
 * Builds the detail presenter for one item, pairing the given view with a string service from
 * StringModule that supplies the row headers.
 */
package com.calvetia.calvetia.transaction.detail

import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem

object TransactionDetailPresenterCreator {

    fun createPresenter(view: TransactionDetailView, item: TransactionsHistoryAdapterItem): TransactionDetailPresenter {
        return TransactionDetailPresenterImpl(view, item, StringModule.createStringService())
    }
}
