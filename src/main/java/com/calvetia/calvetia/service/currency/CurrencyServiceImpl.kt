/*
 * Holds the configured Currency list and the selected currency; configure replaces both. Lookups
 * search that list by code and fall back to a new gold Currency for any code not found. Before
 * configure is called, the list is empty and the selected currency is "USD".
 */
package com.calvetia.calvetia.service.currency

import com.calvetia.calvetia.service.string.StringService

class CurrencyServiceImpl(private val stringService: StringService): CurrencyService {
    private var currencies: ArrayList<Currency> = ArrayList()
    /**
     * Set only by configure and not read anywhere else in this class.
     */
    private lateinit var currencyStrings: List<String>
    private var defaultCurrencyString: String = ""
    private var selectedCurrency = Currency("USD")

    override fun configure(currencies: List<String>, default: String) {
        // A fresh list is built so nothing from an earlier configure call remains.
        this.currencies = ArrayList()
        this.currencyStrings = currencies
        this.defaultCurrencyString = default
        for (code in currencyStrings) {
            this.currencies.add(Currency(code))
        }

        // The selected currency is built directly from the default string, even when that code is
        // not in the configured list.
        this.selectedCurrency = Currency(defaultCurrencyString)
    }

    override fun getCurrencies(): List<Currency> = this.currencies

    override fun getDefaultCurrency(): Currency {
        // This looks up the gold code, not the configured default string; the result equals
        // Currency("GGM") whether or not "GGM" was configured.
        return findCurrency(getGoldCode())
    }

    override fun getGoldCode() = "GGM"

    override fun findCurrency(currencyString: String): Currency {
        // An unknown code, or any lookup before configure, returns a new Currency("GGM"); for
        // example, findCurrency("XYZ") gives gold.
        return currencies.find { it.getCode() == currencyString } ?: Currency(getGoldCode())
    }

    override fun isGold(currency: Currency): Boolean {
        return currency.getCode() == getGoldCode()
    }

    override fun getSelectedCurrency(): Currency {
        return this.selectedCurrency
    }
}
