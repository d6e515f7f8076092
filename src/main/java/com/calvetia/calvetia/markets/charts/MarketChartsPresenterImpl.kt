/*
 * Drives the market chart screen, which plots gold ("GGM") against a chosen compare currency.
 * start() draws any cached history and, on its first call only, fills the gold-unit and currency
 * pickers and requests data. loadData stores whichever of period, gold unit and compare currency
 * it is given and asks remoteService for history. Results go to onHistoryLoaded, which caches them
 * and calls start() again to redraw. Failures go to onError, which hides loading and asks
 * dialogService to show server unavailable. destroy() cancels pending work and drops the view,
 * after which all view calls are skipped.
 */
package com.calvetia.calvetia.markets.charts

import com.github.mikephil.charting.data.Entry
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.markets.charts.MarketChartsPresenter.TimePeriod
import com.calvetia.calvetia.markets.charts.adapters.CurrencyAdapterItem
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.market.MarketRateHistoryResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.util.DateUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections

class MarketChartsPresenterImpl(
    view: MarketChartsView?,
    remoteService: RemoteService,
    currencyService: CurrencyService,
    dialogService: DialogService,
    goldUnit: String,
    parentRootNavigationService: RootNavigationService,
    clientStatus: ClientStatus,
    loadingScreenService: LoadingScreenService,
    analyticsService: AnalyticsService
) : MarketChartsPresenter {

    private var view: MarketChartsView? = view
    private var remoteService: RemoteService = remoteService
    private val currencyService: CurrencyService = currencyService
    private val dialogService: DialogService = dialogService
    private val rootNavigationService: RootNavigationService = parentRootNavigationService
    private val clientStatus: ClientStatus = clientStatus
    private val loadingScreenService: LoadingScreenService = loadingScreenService
    private val analyticsService : AnalyticsService = analyticsService

    /**
     * Last successful history response; it is null until the first load completes, so start()
     * draws nothing before then.
     */
    private var marketRateHistory: MarketRateHistoryResponse? = null

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var goldUnit: String = goldUnit
    /**
     * Taken once from the selected currency when the presenter is built, and replaced only when
     * loadData receives a compare currency.
     */
    private var compareCurrency: String = currencyService.getSelectedCurrency().getCode()
    private var timePeriod: TimePeriod = TimePeriod.DAY
    /**
     * Makes performInitialLoad run once, even though start() is called again after every
     * successful load.
     */
    private var initialLoadPending = true

    companion object;

    private fun populateCurrencies() {
        val goldCurrencies = listOf(
            CurrencyAdapterItem(
                code = "GGM",
                displayName = "GOLD (g)",
                goldUnit = "g"
            ),
            CurrencyAdapterItem(
                code = "GGM",
                displayName = "GOLD (oz)",
                goldUnit = "oz"
            )
        )

        // Any unit other than "oz" selects the grams item: "g" or "" gives 0, and "oz" gives 1.
        val selectedGoldCurrencyIndex = if (goldUnit == "oz") 1 else 0
        view?.showGoldUnits(goldCurrencies, selectedGoldCurrencyIndex)

        // Gold is left out so it cannot be compared with itself; each item shows its plain code
        // and has an empty goldUnit.
        val compareCurrencies =
            currencyService
                .getCurrencies()
                .filter { it.getCode() != "GGM" }
                .map { CurrencyAdapterItem(code = it.getCode(), displayName = it.getCode(), goldUnit = "") }
        // This is -1 when compareCurrency is not among the listed codes, and the view receives
        // that index unchanged.
        val selectedCompareCurrencyIndex =
            compareCurrencies.indexOfFirst { it.code == compareCurrency }
        view?.showCurrencies(compareCurrencies, selectedCompareCurrencyIndex)
    }

    private fun requestMarketHistory(
        targetCurrency: String,
        compareCurrency: String,
        period: String,
        goldUnit: String
    ) {
        view?.showLoading()
        // Any request still in flight is cancelled before the new one is added, so only the
        // latest selection's result reaches the chart.
        disposables.clear()
        disposables.add(
            remoteService.getMarketRateHistory(
                    targetCurrency,
                    compareCurrency,
                    period,
                    goldUnit
            )
                    .subscribe(::onHistoryLoaded, ::onError)
        )
    }

    private fun performInitialLoad() {
        if (initialLoadPending) {
            // The flag is cleared before loading, so if the response arrives at once and calls
            // start() again, the pickers and the request are not repeated.
            initialLoadPending = false
            populateCurrencies()
            loadData()
        }
    }

    private fun onError(throwable: Throwable) {
        ("Error getting market summary ${throwable.message}").logDebug("MarketChartsPresenterImpl")
        // Only the "markets" context and a string resource are tracked; the throwable's message
        // goes to the debug log alone.
        analyticsService.trackError("markets", null, R.string.local_error)
        loadingScreenService.hideLoadingScreen()
        view?.hideLoading()
        dialogService.showServerUnavailable(view)
    }

    /**
     * Hides both loading indicators, then reuses start() so all drawing happens in one place.
     */
    private fun onHistoryLoaded(result: MarketRateHistoryResponse) {
        loadingScreenService.hideLoadingScreen()
        view?.hideLoading()
        marketRateHistory = result
        start()
    }

    private fun trackBuySellTap(sourceCurrency: Currency,
                                destCurrency: Currency) {

        analyticsService.logEvent(
            AnalyticsEvent.TAP_BUY_SELL,
            Pair("from", "market_charts"),
            Pair("buy_from", sourceCurrency.getCode()),
            Pair("buy_to", destCurrency.getCode())
        )
    }

    override fun start() {
        marketRateHistory?.let {

            val values = ArrayList<Entry>()
            it.history.forEach { entry ->
                val date = DateUtil.serverDateTimeToDate(entry.date)?.time
                // The chart only supports float values.
                // Therefore we have to convert the Long timestamps to float values.
                // It might cause precision loss.
                val longTime = date ?: 0L
                // A float keeps 24 significant bits, so current epoch millis (between 2^40 and
                // 2^41) round to multiples of 2^17 = 131072 ms, about 2.2 minutes.
                val x = longTime.toFloat()
                val y = entry.close.toFloat()
                values.add(Entry(x, y))
            }

            // Need to manually sort the values for them to be ordered correctly.
            Collections.sort(values, com.github.mikephil.charting.utils.EntryXComparator())

            // Points reach the view sorted by ascending x, followed by the period they cover.
            view?.showChart(values)
            view?.setTimePeriod(timePeriod)
        }

        // Runs after drawing, so the very first start(), with no history yet, fills the pickers
        // and starts the first request.
        performInitialLoad()
    }

    /**
     * Market charts presenter methods.
     */
    override fun loadData(
        timePeriod: TimePeriod?,
        goldCurrencyData: String?,
        compareCurrencyData: String?
    ) {
        // A null argument keeps the stored selection, and a non-null one replaces it for later
        // calls; for example, loadData(null, "oz", null) keeps period DAY and the compare currency
        // and switches the unit to oz.
        val period = if (timePeriod != null) {
            this.timePeriod = timePeriod
            timePeriod
        } else {
            this.timePeriod
        }

        val goldCurrency = if (goldCurrencyData != null) {
            goldUnit = goldCurrencyData
            goldCurrencyData
        } else {
            goldUnit
        }


        val compareCurrency = if (compareCurrencyData != null) {
            this.compareCurrency = compareCurrencyData
            compareCurrencyData
        } else {
            this.compareCurrency
        }

        // The target is always gold, and the period travels as its serverDirective.
        requestMarketHistory(
                "GGM",
                compareCurrency,
                period.serverDirective,
                goldCurrency
        )
    }

    /**
     * Opens currency exchange from the selected currency to the default currency and logs the
     * tap first.
     */
    override fun buy() {
        // The exchange runs from the currently selected currency to the default one.
        val sourceCurrency = currencyService.getSelectedCurrency()
        val destCurrency = currencyService.getDefaultCurrency()
        trackBuySellTap(sourceCurrency, destCurrency)
        rootNavigationService.showCurrencyExchange(
            sourceCurrency = sourceCurrency,
            destinationCurrency = destCurrency,
            clientStatus = clientStatus
        )
    }


    /**
     * Hides the loading screen, cancels any request still in flight and drops the view, so no
     * late callback reaches dialogService.
     */
    override fun destroy() {
        loadingScreenService.hideLoadingScreen()
        disposables.clear()
        view = null
    }
}
