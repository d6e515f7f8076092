package com.calvetia.calvetia.markets.charts

/**
 * The contract the chart controller drives: draw or load, reload with a new period, gold unit or
 * compare currency, open buy/sell, and release on view teardown.
 */
interface MarketChartsPresenter {
    fun start()
    /**
     * Every argument is optional; callers pass only the one that changed, as the controller does.
     */
    fun loadData(
        timePeriod: TimePeriod? = null,
        goldCurrencyData: String? = null,
        compareCurrencyData: String? = null
    )
    fun buy()
    fun destroy()

    /**
     * The chart periods; serverDirective is the period path segment of the history request.
     */
    enum class TimePeriod(val serverDirective: String) {
        // serverDirective goes into the request as written, so renaming a constant does not change
        // what is sent.
        DAY("day"),
        WEEK("week"),
        MONTH("month"),
        YEAR("year")
    }
}
