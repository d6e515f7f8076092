/*
 * Declares the shared card-screen state: a required flag, balance text, an optional currency and
 * an activation flag, plus clearState to reset them.
 */
package com.calvetia.calvetia.card

import com.calvetia.calvetia.service.currency.Currency

interface CardScreensDataService {
    fun isRequired(): Boolean
    fun getBalance() : String
    fun setCurrency(currency: Currency?)
    fun getCurrency(): Currency?
    fun startActivation()
    fun stopActivation()
    fun setRequired(isRequired: Boolean)
    fun setBalance(newBalance: String)
    fun clearState()

}
