/*
 * The controller forwards these: input changes, activation requests, attach and teardown.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry

interface ActivateCardWithExpiryPresenter {
    fun onAttach()
    fun onLast4digitsChanged(last4digits: String)
    fun onActivateClicked()
    fun onExpiryDateChanged(expiryDate: String)
    fun destroy()
}
