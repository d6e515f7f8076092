/*
 * Builds the link adapter presenter and returns the interface type, so LinkAdapter depends only on
 * LinkAdapterPresenter, not on its implementation.
 */
package com.calvetia.calvetia.currencies.linkcard.adapter

import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.service.currency.Currency

object LinkAdapterPresenterCreator {

    fun create(
        view: LinkAdapterView,
        accounts: List<AccountResponse>,
        linkedCurrency: Currency,
        cardId: String
    ): LinkAdapterPresenter = LinkAdapterPresenterImpl(view, accounts, linkedCurrency, cardId)

}
