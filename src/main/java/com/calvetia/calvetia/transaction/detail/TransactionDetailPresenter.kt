/*
 * Lets the dialog ask for its rows to be filled and then detach.
 */
package com.calvetia.calvetia.transaction.detail

interface TransactionDetailPresenter {
    fun loadDetails()
    fun destroy()
}
