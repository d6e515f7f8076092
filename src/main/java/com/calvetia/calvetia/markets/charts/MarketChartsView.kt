package com.calvetia.calvetia.markets.charts

import com.github.mikephil.charting.data.Entry
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.markets.charts.MarketChartsPresenter.TimePeriod
import com.calvetia.calvetia.markets.charts.adapters.CurrencyAdapterItem

/**
 * Callbacks a chart screen gives its presenter; the presenter calls each one only while the view
 * is still attached.
 */
interface MarketChartsView : SingleButtonDialogCallback {

    /**
     * Shows loading UI if necessary.
     */
    fun showLoading()

    /**
     * Hides loading UI if necessary.
     */
    fun hideLoading()

    /**
     * Updates the UI to show chart data.
     */
    fun showChart(dataPoints: List<Entry>)

    /**
     * Updates the UI to show stats for the selected
     * time period.
     */
    fun setTimePeriod(timePeriod: TimePeriod)

    /**
     * Updates the UI to show the currencies that we can compare stats for.
     */
    fun showCurrencies(
        currencies: List<CurrencyAdapterItem>,
        selectedItemIndex: Int
    )

    /**
     * Updates the UI to show the different gold units that can be selected.
     */
    fun showGoldUnits(
        currencies: List<CurrencyAdapterItem>,
        selectedItemIndex: Int
    )
}
