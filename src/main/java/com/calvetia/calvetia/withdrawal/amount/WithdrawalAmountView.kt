/*
 * Callbacks the presenter uses to update the screen: balance, currency list, amount messages and
 * the support email.
 */
package com.calvetia.calvetia.withdrawal.amount

import com.calvetia.calvetia.service.currency.CurrencyType

interface WithdrawalAmountView {
    fun showInvalidAmount()
    fun showBalance(balance: String, currencyType: CurrencyType)
    fun showCurrencies(currencies: List<String>)
    fun showBlankAmount()
    fun openSupportEmail()
}
