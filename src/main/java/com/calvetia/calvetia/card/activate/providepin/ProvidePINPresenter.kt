/*
 * Contract the PIN display controller calls for lifecycle, back and continue actions.
 */
package com.calvetia.calvetia.card.activate.providepin

import com.calvetia.calvetia.service.currency.Currency

interface ProvidePINPresenter {
    fun onPinCodeReceived(pincode: String)
    fun handleBack(): Boolean
    fun onContinue(currency: Currency)
    fun destroy()
}
