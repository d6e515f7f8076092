/*
 * The contract the controller calls for refresh, back, cell clicks and search text;
 * implementations reply through SendListRecipientsView.
 */
package com.calvetia.calvetia.send.recipient.list

import com.calvetia.calvetia.send.recipient.list.models.SendAdapterItem

interface SendListRecipientsPresenter {

    fun refresh()

    fun onBackPressed()

    fun onNewSendClicked()

    fun onCellClicked(sendAdapterItem: SendAdapterItem)

    fun onSearchTextChanged(searchString: String)
}
