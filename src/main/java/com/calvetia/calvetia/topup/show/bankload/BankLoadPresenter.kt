/*
 * Calls the bank-load view makes into its presenter: lifecycle, user actions, links.
 */
package com.calvetia.calvetia.topup.show.bankload

interface BankLoadPresenter {

    fun start()

    fun onSendEmail()

    fun onCurrencyChanged(itemPosition: Int)

    fun onCurrencyButtonClicked()

    fun destroy()

    fun openLink(url: String, linkTitle: Int)
}
