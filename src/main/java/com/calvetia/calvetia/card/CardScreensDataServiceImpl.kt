/*
 * Keeps the card-screen state in plain mutable fields. Each setter overwrites a field and each
 * getter returns it, with no checks and no synchronization. startActivation and stopActivation
 * only flip the activating flag, and clearState resets every field except required.
 */
package com.calvetia.calvetia.card

import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency

class CardScreensDataServiceImpl : CardScreensDataService {

    private var currency: Currency?= null
    private var activating = false
    private var paymentInstruments = ArrayList<PaymentInstrumentResponse>()
    /**
     * Starts as true and survives clearState, so only setRequired changes it.
     */
    private var required = true
    /**
     * The empty string is both the initial value and the value clearState restores.
     */
    private var balance = ""

    override fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    override fun getCurrency(): Currency? {
        return currency
    }

    override fun startActivation() {
        activating = true
    }

    override fun stopActivation() {
        activating = false
    }

    override fun setRequired(isRequired: Boolean) {
        required = isRequired
    }

    override fun isRequired(): Boolean {
        return required
    }

    override fun setBalance(newBalance: String) {
        balance = newBalance
    }

    override fun getBalance(): String {
        return balance
    }

    /**
     * Drops the cached card currency, balance, instruments and activation flag; required is kept.
     */
    override fun clearState() {
        currency = null
        balance = ""
        paymentInstruments.clear()
        activating = false
    }

}
