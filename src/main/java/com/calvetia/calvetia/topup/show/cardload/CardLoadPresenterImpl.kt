/*
 * Runs the card-load entry flow. It reads a remote-config feature toggle, and if the toggle is
 * enabled and covers the country of residence, it requests a Stripe ephemeral key. With that key
 * it initialises the Stripe service, fetches saved sources and navigates to add-card or
 * enter-amount. currentEndpointAttempt records which network step ran last, so confirm() re-runs
 * that same step. Every subscription goes into one CompositeDisposable that destroy() clears, and
 * destroy() also nulls the view, so later dialogs receive null.
 */
package com.calvetia.calvetia.topup.show.cardload

import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.stripe.StripeEphemeralKeyResponse
import com.calvetia.calvetia.remote.stripe.StripeUserRequest
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesError
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesResult
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesSuccess
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Implementation of [CardLoadPresenter].
 */
internal class CardLoadPresenterImpl(
    private val remote: RemoteService,
    private val configService: RemoteConfigService,
    private val dialogService: DialogService,
    private val errorHandlerService: ErrorHandlerService,
    private val stripeService: StripeService?,
    private var view: CardLoadView?,
    private val navigation: RootNavigationService,
    private val defaultCurrency: Currency,
    private val countryOfResidence: String,
    private val analyticsService: AnalyticsService
) : CardLoadPresenter {

    /**
     * Names the two network steps confirm() can retry.
     */
    private enum class CurrentEndpointAttempt {
        FETCH_REMOTE_CONFIG,
        FETCH_STRIPE_KEY
    }

    /**
     * Holds the config and ephemeral-key subscriptions, so destroy() can cancel any pending
     * callbacks in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts at the config step, so a confirm() before any fetch re-reads the config.
     */
    private var currentEndpointAttempt = CurrentEndpointAttempt.FETCH_REMOTE_CONFIG

    override fun start() {
        fetchRemoteConfig()
    }

    /**
     * The key step is reached only after the config allowed card load, so a retry never skips the
     * toggle check that came before it.
     */
    override fun confirm() {
        when (currentEndpointAttempt) {
            CurrentEndpointAttempt.FETCH_REMOTE_CONFIG -> fetchRemoteConfig()
            CurrentEndpointAttempt.FETCH_STRIPE_KEY -> fetchStripeKey()
        }
    }

    /**
     * clear() disposes the pending subscriptions but leaves the container usable, so a later
     * start() or confirm() can add new ones.
     */
    override fun destroy() {
        disposables.clear()
        view = null
    }

    private fun fetchRemoteConfig() {
        // Set before subscribing, so a confirm() during or after this fetch repeats the config
        // read rather than a stale key request.
        currentEndpointAttempt = CurrentEndpointAttempt.FETCH_REMOTE_CONFIG
        disposables.add(
                configService.getString("cardload_stripe")
                        .subscribe({ jsonString ->
                            val cardLoadChecks = Gson().fromJson(jsonString, FeatureToggle::class.java)
                            // The Stripe key is fetched only when the toggle is enabled and also
                            // covers the user's country of residence. Otherwise the user goes
                            // straight to the card-load coming-soon screen.
                            return@subscribe when (configService.isEnabled(cardLoadChecks) &&
                                    configService.isAvailableInCountry(cardLoadChecks, countryOfResidence)) {
                                // Only the true branch leads on to Stripe; false and fetch errors
                                // both end at the coming-soon screen with no dialog.
                                true -> fetchStripeKey()
                                false -> navigation.showCardloadComingSoon()
                            }
                        }, {
                            // A config fetch error is not shown as an error; the flow falls back
                            // to the card-load coming-soon screen.
                            navigation.showCardloadComingSoon()
                        }))
    }

    /**
     * Network availability is checked again here because the key may arrive after connectivity has
     * dropped. If stripeService is null, the safe calls do nothing and no navigation follows.
     */
    private fun handleEphemeralKey(stripeEphemeralKeyResponse: StripeEphemeralKeyResponse) {
        when (remote.isNetworkAvailable()) {
            true -> {
                // The key is turned into a string for initialize. A publishableKey that is not a
                // String is passed as null by the safe cast.
                val apiVer = stripeEphemeralKeyResponse.data.key.toString()
                stripeService?.initialize(apiVer, stripeEphemeralKeyResponse.data.publishableKey as? String)
                // A success result goes to onSourcesReceived. A failure is only tracked and
                // logged, so the user stays on the current screen with no dialog.
                stripeService?.fetchSources({ sources ->
                    onSourcesReceived(sources)
                }, { code, message ->
                    analyticsService.trackError(
                            "cardload",
                            code,
                            null,
                            "message" to (message ?: ""),
                            "notes" to "Nothing is shown to the user"
                    )
                    ("Stripe Error Creating Customer Session code: " +
                                    code + ", message: " + message).logErrorMessage(
                            "CardLoadController"
                    )
                })
            }
            // The key arrived but there is no network, so the Stripe calls are skipped and the
            // network dialog is shown instead.
            false -> {
                analyticsService.trackError(
                    "cardload",
                    null,
                    R.string.errorhandler_network_message
                )

                dialogService.showNetworkUnavailable(
                        view
                )
            }
        }
    }

    /**
     * Records the key step before the request, so confirm() after any failure below asks for the
     * key again.
     */
    fun fetchStripeKey() {
        val stripeUserRequest = StripeUserRequest("2017-06-05")
        currentEndpointAttempt = CurrentEndpointAttempt.FETCH_STRIPE_KEY
        // This try covers only building and subscribing to the request. A
        // NetworkUnavailableException thrown there goes to the catch below, not to the error
        // callback.
        try {
            disposables.add(remote.createStripeUser(stripeUserRequest).subscribe({ stripeEphemeralKeyResponse ->
                handleEphemeralKey(stripeEphemeralKeyResponse)
            }, { error ->
                try {
                    // The general handler gets the error first. The server dialog appears only if
                    // that handler throws an UnknownHostException or SocketTimeoutException, and
                    // any other exception is rethrown from the callback.
                    errorHandlerService.handleGeneralError(error, "cardload")
                } catch (e: Exception) {
                    when (e) {
                        is UnknownHostException,
                        is SocketTimeoutException -> {
                            analyticsService.trackError("cardload", null, R.string.errorhandler_server_message)

                            dialogService.showServerUnavailable(
                                    view
                            )
                        }
                        else -> throw e
                    }
                }
            }))
        } catch (networkUnavailableException: NetworkUnavailableException) {
            analyticsService.trackError("cardload", null, R.string.errorhandler_network_message)

            dialogService.showNetworkUnavailable(
                    view
            )
        }
    }

    /**
     * Both success outcomes are navigations. The error outcome keeps the user here and shows the
     * server dialog, and its button can then retry through confirm().
     */
    fun onSourcesReceived(result: StripeFetchSourcesResult) {
        when (result) {
            is StripeFetchSourcesSuccess -> {
                // No saved sources sends the user to add a card. Otherwise the existing sources go
                // to the enter-amount screen in the default currency.
                when (result.sources.isEmpty()) {
                    true -> navigation.showAddCard()
                    false ->navigation.showCardloadEnterAmount(
                            result.sources,
                            defaultCurrency
                    )
                }
            }
            is StripeFetchSourcesError -> {
                analyticsService.trackError("cardload", null, R.string.errorhandler_server_message)

                dialogService.showServerUnavailable(
                        view
                )
            }
        }
    }

    companion object
}
