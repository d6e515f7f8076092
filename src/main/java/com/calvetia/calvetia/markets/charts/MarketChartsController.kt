/*
 * Runs the market chart screen. onCreateView injects the currency service, builds a presenter from
 * the bundle's gold unit and client status, and wires the chart, the period buttons and the buy
 * button to it. The spinners are wired when they are filled. The presenter answers through the
 * view methods, and each user choice returns to it as a loadData call that carries only the
 * changed value. Each view gets its own presenter.
 */
package com.calvetia.calvetia.markets.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.markets.charts.MarketChartsPresenter.TimePeriod
import com.calvetia.calvetia.markets.charts.adapters.CurrencyAdapter
import com.calvetia.calvetia.markets.charts.adapters.CurrencyAdapterItem
import com.calvetia.calvetia.markets.charts.listeners.ValueSelectedListener
import com.calvetia.calvetia.markets.charts.utils.DateValueFormatter
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.service.currency.CurrencyService
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import javax.inject.Inject

/**
 * The bundle must carry "GOLD_UNIT" and a "CLIENT_STATUS" parcelable; newInstance builds it that way.
 */
class MarketChartsController(private val bundle: Bundle) : BaseController(bundle), MarketChartsView {
    companion object {
        fun newInstance(goldUnit: String, clientStatus: ClientStatus): MarketChartsController {
            val bundle = Bundle()
            bundle.putString("GOLD_UNIT", goldUnit)
            bundle.putParcelable("CLIENT_STATUS", clientStatus)
            return MarketChartsController(bundle)
        }
    }

    @Inject
    lateinit var currencyService: CurrencyService

    private lateinit var presenter: MarketChartsPresenter

    /**
     * This map drives both the click wiring and setTimePeriod's highlight, so a period missing
     * here has no button and is never highlighted.
     */
    private val periodButtons = mapOf(
        TimePeriod.DAY to R.id.marketChartPeriodDay,
        TimePeriod.WEEK to R.id.marketChartPeriodWeek,
        TimePeriod.MONTH to R.id.marketChartPeriodMonth,
        TimePeriod.YEAR to R.id.marketChartPeriodYear
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_market_charts, container, false)

        // Absent bundle values fall back to "g" and ClientStatus.PROVISIONAL. This runs after the
        // inject call, which currencyService needs.
        presenter = MarketChartsPresenterCreator.createPresenter(
            this,
            router,
            currencyService,
            bundle.getString("GOLD_UNIT") ?: "g",
            bundle.getParcelable<ClientStatus>("CLIENT_STATUS") ?: ClientStatus.PROVISIONAL
        )

        val chart = view.findViewById<LineChart>(R.id.marketChart)
        chart.xAxis.valueFormatter = DateValueFormatter(chart)
        chart.setOnChartValueSelectedListener(ValueSelectedListener(view))

        // Each button sends only its period, and the gold unit and compare currency arguments keep
        // their null defaults.
        periodButtons.forEach { (timePeriod, id) ->
            view.findViewById<View>(id).setOnClickListener { presenter.loadData(timePeriod = timePeriod) }
        }
        view.findViewById<View>(R.id.marketChartBuyButton).setOnClickListener { presenter.buy() }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter is started on each attach, so reattaching the same view starts it again.
        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * Confirming or dismissing any dialog reloads the chart data.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.loadData()
    }

    override fun onDismissed(dialogId: DialogId) {
        presenter.loadData()
    }

    override fun showLoading() {
        // Once the controller is detached, view is null and the chain passes null to setVisible,
        // so that extension takes a nullable receiver.
        view?.findViewById<ProgressBar>(R.id.marketChartProgress).setVisible()
    }

    override fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.marketChartProgress).setGone()
    }

    override fun showChart(dataPoints: List<Entry>) {
        view?.findViewById<LineChart>(R.id.marketChart)?.data = LineData(LineDataSet(dataPoints, ""))
    }

    override fun setTimePeriod(timePeriod: TimePeriod) {
        periodButtons.forEach { (period, id) -> view?.findViewById<View>(id)?.isSelected = period == timePeriod }
    }

    override fun showCurrencies(currencies: List<CurrencyAdapterItem>, selectedItemIndex: Int) {
        // A compare pick reloads with the item's code, and a gold pick below reloads with its
        // goldUnit.
        showSpinner(R.id.marketChartCompareSpinner, currencies, selectedItemIndex) {
            presenter.loadData(compareCurrencyData = it.code)
        }
    }

    override fun showGoldUnits(currencies: List<CurrencyAdapterItem>, selectedItemIndex: Int) {
        showSpinner(R.id.marketChartGoldSpinner, currencies, selectedItemIndex) {
            presenter.loadData(goldCurrencyData = it.goldUnit)
        }
    }

    /**
     * Fills a spinner and reports only picks that differ from the item shown, so the spinner's own
     * first selection does not load again.
     */
    private fun showSpinner(
        spinnerId: Int,
        items: List<CurrencyAdapterItem>,
        selectedItemIndex: Int,
        onPicked: (CurrencyAdapterItem) -> Unit
    ) {
        val spinner = view?.findViewById<Spinner>(spinnerId) ?: return
        // The adapter gets a copy of the list, while onPicked is still fed from items by position.
        spinner.adapter = CurrencyAdapter(spinner.context, ArrayList(items))
        // A negative index falls back to the first row, so -1 becomes 0.
        var shown = selectedItemIndex.coerceAtLeast(0)
        spinner.setSelection(shown)
        // The listener is set after setSelection. Any report of the position already held in
        // shown, such as that one, loads nothing.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Example: shown is 0 and the user picks row 2, so shown becomes 2 and onPicked
                // gets items[2]. A later report of 2 is ignored.
                if (position != shown) {
                    shown = position
                    onPicked(items[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
