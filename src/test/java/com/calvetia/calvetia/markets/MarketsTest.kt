/*
 * Opens the markets tab with the charts toggle from Remote Config on, then checks the rate list,
 * an empty detail toggle, a recycled row's colour, and the gold chart with its Buy. Rows are found
 * in the list R3 by their currency label. The chart test polls the chart for data before reading
 * it, and Buy is expected to open the exchange screen.
 */
package com.calvetia.calvetia.markets

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.TOGGLE_ON
import com.calvetia.calvetia.dashboard.dashboard
import com.calvetia.calvetia.dashboard.row
import com.calvetia.calvetia.dashboard.settle
import com.calvetia.calvetia.dashboard.shown
import com.calvetia.calvetia.dashboard.tab
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.exchange.buysell.BuySellController
import com.calvetia.calvetia.markets.charts.MarketChartsController
import com.calvetia.calvetia.markets.summary.MarketsController
import com.calvetia.calvetia.markets.summary.adapter.MarketsAdapter
import com.calvetia.calvetia.markets.summary.adapter.MarketsViewHolder
import com.calvetia.calvetia.start.AppStart
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** M1 and M2: the markets tab with its rates, and the gold chart with its Buy. */
@RunWith(AppRunner::class)
class MarketsTest {


    /**
     * The euro row shows its rate to four places with a GBP suffix.
     */
    @Test
    fun marketsTabShowsTheRates() {
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON).dashboard()
        start.tab("Markets")
        start.shown(MarketsController::class.java)
        assertEquals("0.8800 GBP", start.row(R.id.R3, "EUR").findViewById<TextView>(R.id.rateTextView).text.toString())
        start.settle()
    }

    /** An empty chart-detail toggle from Remote Config leaves the detail off; the rates still show. */
    @Test
    fun anEmptyChartDetailToggleStillShowsTheRates() {
        // An empty markets_charts_detail value must not stop the list: the same euro rate is
        // expected as in the plain rates test.
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON, "markets_charts_detail" to "").dashboard()
        start.tab("Markets")
        start.shown(MarketsController::class.java)
        assertEquals("0.8800 GBP", start.row(R.id.R3, "EUR").findViewById<TextView>(R.id.rateTextView).text.toString())
    }

    /** A gold row's holder bound again to another currency, as the list recycles it, loses gold's colour. */
    @Test
    fun aGoldRowRecycledForAnotherCurrencyLosesItsColour() {
        // The gold row's holder is bound again, through onBindViewHolder, at the euro row's
        // adapter position, as recycling would do. Its name colour must then equal the euro row's,
        // so binding has to reset the colour and not only set it for gold.
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON).dashboard()
        start.tab("Markets")
        start.shown(MarketsController::class.java)
        val list = start.activity.get().findViewById<RecyclerView>(R.id.R3)
        val euro = start.row(R.id.R3, "EUR")
        val gold = list.getChildViewHolder(start.row(R.id.R3, "GOLD")) as MarketsViewHolder
        (list.adapter as MarketsAdapter).onBindViewHolder(gold, list.getChildAdapterPosition(euro))
        assertEquals(euro.findViewById<TextView>(R.id.currencyNameTextView).currentTextColor, gold.currencyNameTextView.currentTextColor)
    }

    @Test
    fun goldChartLoadsAndBuyOpensTheExchange() {
        // With both toggles on, the gold row opens the chart screen.
        val start = AppStart().fetched("markets_charts" to TOGGLE_ON, "markets_charts_detail" to TOGGLE_ON).dashboard()
        start.tab("Markets")
        start.shown(MarketsController::class.java)
        start.row(R.id.R3, "GOLD").performClick()
        start.shown(MarketChartsController::class.java)
        val chart = start.activity.get().findViewById<LineChart>(R.id.marketChart)
        // Polls up to 100 times, 50 ms apart, while the chart has no data. The loop ends without
        // failing on its own, so a chart that never loads fails at the next assertion.
        repeat(100) { if (chart.data == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(2, chart.data.getDataSetByIndex(0).entryCount)  // a day of history: yesterday's close and today's
        start.tap("Buy")
        start.shown(BuySellController::class.java)
        start.settle()
    }
}
