/*
 * Lets the controller start the bank-load fetch and release the presenter's view, loading screen
 * and subscriptions.
 */
package com.calvetia.calvetia.topup.retrieve

interface TopUpRetrievePresenter {
    fun load()
    fun destroy()
}
