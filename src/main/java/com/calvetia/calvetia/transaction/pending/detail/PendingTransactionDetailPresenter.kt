package com.calvetia.calvetia.transaction.pending.detail

/**
 * Presenter for the details of a Pending Transaction.
 */
interface PendingTransactionDetailPresenter {
    /**
     * This function should call to view when show the details of Transaction
     */
    fun showDetails()

    /**
     * This function should call to view when want release the View
     */
    fun destroy()
}
