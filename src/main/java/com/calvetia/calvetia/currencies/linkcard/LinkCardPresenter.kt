/*
 * start fills the view, confirm submits the choice, and destroy detaches the view.
 */
package com.calvetia.calvetia.currencies.linkcard

import com.calvetia.calvetia.service.currency.Currency

interface LinkCardPresenter {
    fun start()
    fun confirm(currency: Currency, balance: String)
    fun destroy()
}
