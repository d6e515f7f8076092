/*
 * Contract for configuring the available currency codes, looking currencies up by code, tracking
 * the selected currency and identifying gold.
 */
package com.calvetia.calvetia.service.currency

interface CurrencyService {
    fun configure(currencies: List<String>, default: String)
    fun getCurrencies() : List<Currency>
    fun getDefaultCurrency(): Currency
    fun findCurrency(currencyString: String): Currency
    fun isGold(currency: Currency): Boolean
    fun getSelectedCurrency(): Currency
    fun getGoldCode(): String
}
