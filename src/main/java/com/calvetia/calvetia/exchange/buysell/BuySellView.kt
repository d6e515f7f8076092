/*
 * Defines what the buy/sell presenter can ask the screen to show. This covers amounts in the two
 * fields, currency lists for each side, balances, the exchange rate, the fee summary, and loading,
 * empty, no-connection and error states, plus confirmation and dismissing dialogs. Extending
 * SingleButtonDialogCallback lets the same object receive single-button dialog callbacks.
 */
package com.calvetia.calvetia.exchange.buysell

import android.view.View
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.exchange.buysell.currenciesadapter.BuySellCurrenciesData
import com.calvetia.calvetia.service.currency.Currency

interface BuySellView : SingleButtonDialogCallback {

    /**
     * force defaults to false, so both value updates can be called with the value alone.
     */
    fun updateDestValue(destValue: String, force: Boolean = false)

    fun showSourceCurrencies(currenciesList: List<BuySellCurrenciesData>)
    fun showSelectedField(selectedView: View)
    fun setSwapAvailable(isAvailable: Boolean)
    fun updateSourceValue(sourceValue: String, force: Boolean = false)
    /**
     * Takes each side's zero state along with the overall enabled flag.
     */
    fun setButtonsEnabled(
        enabled: Boolean,
        isSourceZero: Boolean,
        isDestZero: Boolean
    )
    fun clearInputs()
    fun showEmptyState()
    fun hideProgress()
    fun showLoading()
    fun showDestCurrencies(currenciesList: List<BuySellCurrenciesData>)
    fun dismissDialogs()
    fun showExchangeRate(
        leftCurrencyType: Currency,
        rightCurrencyType: Currency,
        rightValue: String
    )

    fun showSummary(
        percentage: String,
        total: String
    )
    fun showConfirmation()
    fun showNoConnection()
    fun showErrorDialog()
    fun showSourceBalance(sourceCurrencyType: Currency, balance: String)
    fun showDestBalance(destCurrencyType: Currency, balance: String)
}
