/*
 * Declares the events the transaction history controller forwards: attach and destroy, scroll
 * coming to rest, refresh, dialog confirmation, cell and pending clicks, and top bar actions.
 */
package com.calvetia.calvetia.transaction.history

import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem

interface TransactionsHistoryPresenter {
    fun onViewAttached()

    fun onScrollIdle()

    fun onDialogConfirmed()

    fun onTopUpClicked(clientStatus: ClientStatus)

    fun destroy()

    fun onRefresh()

    fun onHelpClicked()

    fun onCellClicked(item: TransactionsHistoryAdapterItem)

    fun onPendingClicked()

    fun onSendClicked(p2pEnabled: Boolean, countryOfResidence: String)
}
