/*
 * Drives the markets summary screen: loadMarkets shows loading, reads a remote config toggle for
 * chart detail, and only then requests market rates for the selected currency. Every path through
 * the toggle lookup, whether it parses, fails or is switched off, sets detailEnabled and then
 * requests the rates, and detailEnabled later gates onMarketDataClicked. Loaded rates are turned
 * into adapter rows and handed to the view with a formatted timestamp, while a stream error hides
 * loading and shows a dialog. All subscriptions go into one CompositeDisposable, which destroy
 * clears along with the view reference.
 */
package com.calvetia.calvetia.markets.summary

import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.markets.models.MarketsAdapterItem
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.market.MarketRateSummaryResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.util.DateUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MarketsPresenterImpl(
    view: MarketsView?,
    private val navigation: RootNavigationService,
    private var remoteService: RemoteService,
    private val localeService: LocaleService,
    private var dialogService: DialogService,
    private val remoteConfig: RemoteConfigService,
    private val clientService: ClientService,
    private var currencyService: CurrencyService,
    private val clientStatus: ClientStatus,
    private val loadingScreenService: LoadingScreenService,
    private val analyticsService: AnalyticsService,
) : MarketsPresenter {

    private var restored: Boolean = false

    private var detailEnabled = false

    /**
     * Builds one row per summary, except that a summary whose currency is "GGM" gives one row per
     * quote, each carrying that quote's base unit as its unit. Other summaries use only their
     * first quote, so a summary with three quotes yields three rows for GGM and one otherwise, and
     * an empty quotes list throws. Amount and base unit, and rate and quote currency, are each
     * joined with one space.
     */
    private fun toMarketsItems(items: List<MarketRateSummaryResponse>): MutableList<MarketsAdapterItem> {
        val list = mutableListOf<MarketsAdapterItem>()
        items.forEach {
            if (it.summary.currency == "GGM") {
                it.summary.quotes.forEach { quote ->
                    list.add(MarketsAdapterItem(
                        it.summary.currency, it.summary.displayName,
                        quote.amount.toString() + " " + quote.baseUnit,
                        quote.rate.toString() + " " + quote.currency,
                        it.summary.detailAvailable, quote.baseUnit))
                }
            } else {
                list.add(MarketsAdapterItem(
                    it.summary.currency,
                    it.summary.displayName,
                    it.summary.quotes[0].amount.toString() + " " + it.summary.quotes[0].baseUnit,
                    it.summary.quotes[0].rate.toString() + " " + it.summary.quotes[0].currency,
                    it.summary.detailAvailable, it.summary.quotes[0].baseUnit))
            }
        }
        return list;
    }

    private fun fetchChartsDetailToggle() {
        // Loading stays visible until the summary succeeds or fails; a failed config lookup
        // leaves detail disabled and still fetches the summary.
        view?.showLoading()
        disposables.add(
            remoteConfig.getString("markets_charts_detail")
                .subscribe({ json -> onChartsDetailJson(json) }, { onChartsDetailUnavailable() })
        )
    }

    private fun onChartsDetailUnavailable() {
        detailEnabled = false
        fetchMarketSummary()
    }

    /**
     * Parses the remote config string into a FeatureToggle; empty or malformed JSON leaves detail disabled.
     */
    private fun onChartsDetailJson(json: String) {
        val chartsToggle: FeatureToggle? = try {
            Gson().fromJson(json, FeatureToggle::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (chartsToggle != null) {
            onChartsDetailToggle(chartsToggle)
        } else {
            onChartsDetailUnavailable()
        }
    }

    /**
     * Only a synchronous throw from getMarketRates or from subscribing reaches the catch below;
     * errors emitted by the stream go to onMarketSummaryError instead.
     */
    private fun fetchMarketSummary() {
        try {
            disposables.add(
                remoteService.getMarketRates(currencyService.getSelectedCurrency().getCode())
                    .retryWhen { observable -> applyTimeout(observable) }
                    .subscribe({ onMarketSummaryLoaded(it) }, { onMarketSummaryError(it) }))
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("markets", null, 2131886258)
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Applies a five-second limit to the request; an error is passed on without retrying.
     */
    private fun applyTimeout(
        observable: io.reactivex.Flowable<Throwable>,
    ): org.reactivestreams.Publisher<*> {
        return observable
            .flatMap { io.reactivex.Flowable.error<Any>(it) }
            .timeout(5, TimeUnit.SECONDS)
    }

    private fun onMarketSummaryError(throwable: Throwable) {
        ("Error getting market summary " + throwable.message).logDebug("MarketsPresenterImpl")
        analyticsService.trackError("markets",
            null, 2131886260)
        view?.hideLoading()
        dialogService.showServerUnavailable(view)
    }

    /**
     * When DateUtil.now() returns null no rows are shown, but loading is still hidden; a null
     * formatted time becomes an empty timestamp.
     */
    private fun onMarketSummaryLoaded(result: List<MarketRateSummaryResponse>) {
        val now = DateUtil.now()
        if (now != null) {
            val formattedTime = DateUtil.formatDateTime(now, localeService.getLocale())
            view?.showMarkets(toMarketsItems(result),
                formattedTime ?: "")
        }
        view?.hideLoading()
    }

    private fun onChartsDetailToggle(chartsDetailToggle: FeatureToggle) {
        var chartsDetailEnabled = false
        // Detail turns on only when enabled is exactly true, isEnabled passes, strategies is
        // non-empty and the country check passes; for example, enabled true with an empty
        // strategies list leaves it off. A missing country of residence is checked as an empty
        // string.
        if (true == chartsDetailToggle.enabled && remoteConfig.isEnabled(chartsDetailToggle)) {
            val strategy = chartsDetailToggle.strategies
            if (strategy != null && strategy.isNotEmpty()) {
                val countryOfResidence = clientService.retrieveModel().countryOfResidence ?: ""
                chartsDetailEnabled =
                    remoteConfig.isAvailableInCountry(chartsDetailToggle, countryOfResidence)
            }
        }
        // Always overwritten, so a later loadMarkets can switch detail off again.
        detailEnabled = chartsDetailEnabled
        fetchMarketSummary()
    }

    override fun loadMarkets() {
        fetchChartsDetailToggle()
    }

    override fun restoreState() {
        restored = true
    }

    override fun onMarketDataClicked(item: MarketsAdapterItem) {
        // Both the toggle and the row's own flag must be set; otherwise the tap does nothing.
        if (detailEnabled && item.detailAvailable) {
            loadingScreenService.showLoadingScreen(true)
            this.navigation.showGoldMarket(item.unit, clientStatus)
        }
    }

    override fun destroy() {
        // clear disposes pending requests so their callbacks no longer reach the view, yet leaves
        // the container usable for a later loadMarkets.
        disposables.clear()
        view = null
    }

    /**
     * Initialized from the constructor argument; destroy sets it to null, and every use goes
     * through a safe call.
     */
    private var view: MarketsView? = view
    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {

    }
}
