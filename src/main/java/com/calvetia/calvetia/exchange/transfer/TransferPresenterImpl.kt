/*
 * Sends one currency conversion request to the remote service and turns the outcome into
 * navigation, dialogs, toasts and analytics events. convert shows the loading screen and
 * subscribes to remote.convert. Success leads to the exchange-success screen, while a failure is
 * mapped from its HTTP error to an AccountTransferError and handled case by case. Subscriptions
 * are held in a CompositeDisposable and the view is nullable, so destroy can cancel pending work
 * and detach the view; callbacks that arrive after that see a null view.
 */
package com.calvetia.calvetia.exchange.transfer

import com.calvetia.calvetia.AccountTransferError
import com.calvetia.calvetia.GlintErrorCode
import com.calvetia.calvetia.R
import com.calvetia.calvetia.toAccountTransferError
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.transfer.ConvertResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class TransferPresenterImpl(private var view: TransferView?,
                                     private val navigation: RootNavigationService,
                                     private val remote: RemoteService,
                                     private val dialogService: DialogService,
                                     private val fromCurrencyType: CurrencyType,
                                     private val srcAmount: String,
                                     private val toCurrencyType: CurrencyType,
                                     private val destAmount: String,
                                     private val rate: Rate,
                                     private val userAcquisitionService: UserAcquisitionService,
                                     private val loadingScreenService: LoadingScreenService,
                                     private val alertsService: AlertsService,
                                     private val analyticsService: AnalyticsService) : TransferPresenter {

    companion object {
        private val TAG = TransferPresenterImpl::class.java.simpleName
    }

    /**
     * Holds every conversion subscription so that destroy can cancel them; clear() keeps it
     * usable, so later convert calls can still add to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each call sends a new request, even if another one is still pending; the controller calls
     * this on first attach and when a dialog is confirmed.
     */
    override fun convert() {
        loadingScreenService.showLoadingScreen(true)
        requestConversion(fromCurrencyType.getCode(), srcAmount, toCurrencyType.getCode(), destAmount, rate)
    }

    /**
     * Hides the loading screen that convert showed, then cancels subscriptions so that no callback
     * from them runs afterwards.
     */
    override fun destroy() {
        loadingScreenService.hideLoadingScreen()
        disposables.clear()
        view = null
    }

    /**
     * The try covers only the call to remote.convert and the subscribe, so the catch below handles
     * a NetworkUnavailableException thrown there; failures delivered later go to the error
     * callback.
     */
    private fun requestConversion(srcCurrency: String, srcAmount: String, dstCurrency: String, destAmount: String, rate: Rate) {
        try {
            disposables.add(remote
                    .convert(srcCurrency, dstCurrency, srcAmount, rate)
                    .subscribe({ convert: ConvertResponse ->
                        if (dstCurrency == "GGM") {
                            // buyGold is called only when the destination code equals "GGM", and
                            // it runs before the success screen is shown.
                            userAcquisitionService.buyGold()
                        }
                        // The success screen gets the currencies and amount strings the presenter
                        // was built with, not values read from the response.
                        navigation.showExchangeSuccess(fromCurrencyType, srcAmount, toCurrencyType, destAmount)
                    }, { e ->

                        try {
                            // If the pair or its code is null, definedError is null, and that case
                            // is handled the same way as a server error.
                            val errorPair: Pair<GlintErrorCode?, String?>? = e.processHttpError()
                            val definedError = errorPair?.first?.toAccountTransferError()
                            // The error body is parsed only to read its description, which the
                            // suspended-transfers branch shows to the user; a missing or unparsable
                            // body leaves it null and an empty description is shown.
                            val errorResponse = try {
                                Gson().fromJson(errorPair?.second, ErrorResponseDataModel::class.java)?.data
                            } catch (pe: JsonParseException) {
                                null
                            }
                            // Every listed branch records an analytics error under "exchange"
                            // before acting; any value not listed falls into the empty else and
                            // gives the user no feedback.
                            when (definedError) {
                                null, AccountTransferError.NOT_AUTHENTICATED, AccountTransferError.INVALID_DATA,
                                AccountTransferError.RATE_NOT_AVAILABLE, AccountTransferError.INVALID_CURRENCY,
                                AccountTransferError.SESSION_TOKEN_INVALID -> {
                                    // For example, RATE_NOT_AVAILABLE is tracked as 3024 with the
                                    // server-error string and then the server-unavailable dialog
                                    // is shown; a null definedError is tracked with no code.
                                    analyticsService.trackError("exchange",
                                            // numeric error code reported to analytics
                                            when (definedError) {
                                                AccountTransferError.NOT_AUTHENTICATED -> 2005
                                                AccountTransferError.INVALID_DATA -> 1001
                                                AccountTransferError.RATE_NOT_AVAILABLE -> 3024
                                                AccountTransferError.INVALID_CURRENCY -> 3011
                                                AccountTransferError.SESSION_TOKEN_INVALID -> 1002
                                                else -> null
                                            },
                                            R.string.glint_common_error_server)
                                    // The view, a SingleButtonDialogCallback, is passed to the
                                    // dialog; in the controller its onConfirmed retries the
                                    // conversion and its onDismissed finishes the activity.
                                    dialogService.showServerUnavailable(view)
                                }
                                // An invalid account shows a toast and returns to the
                                // dashboard-loading screen instead of showing a retryable dialog.
                                AccountTransferError.INVALID_ACCOUNT_ID -> {
                                    analyticsService.trackError("exchange", 3009, R.string.glint_common_error_account)
                                    view?.showInvalidAccountToast()
                                    navigation.showDashboardLoading()
                                }
                                // A blocked account goes straight to the blocked-account screen,
                                // with no toast.
                                AccountTransferError.BLOCKED_ACCOUNT -> {
                                    analyticsService.trackError("exchange", 4001, R.string.glint_common_error_account_blocked)
                                    navigation.showBlockedAccount()
                                }
                                AccountTransferError.INSUFFICIENT_FUNDS -> {
                                    analyticsService.trackError("exchange", 5001, R.string.glint_common_error_insufficient_funds)
                                    view?.showInsufficientFundsToast()
                                    navigation.showDashboardLoading()
                                }
                                AccountTransferError.TRANSFERS_SUSPENDED -> {
                                    // No string resource is passed here; instead the server's
                                    // description, or an empty string, is attached as a "message"
                                    // extra.
                                    analyticsService.trackError("exchange", 5007, null,
                                            "message" to (errorResponse?.description ?: ""))
                                    // The alert has an empty title; the user returns to the
                                    // dashboard-loading screen only after the alert's callback
                                    // runs.
                                    alertsService.showMessageAlert("", errorResponse?.description ?: "") {
                                        navigation.showDashboardLoading()
                                    }
                                }
                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when handling the error throws. Only unknown-host and
                            // timeout exceptions are turned into the server-unavailable dialog,
                            // and they are tracked with no code.
                            if (e is UnknownHostException || e is SocketTimeoutException) {
                                analyticsService.trackError("exchange", null, R.string.glint_common_error_server)
                                dialogService.showServerUnavailable(view)
                            } else {
                                // Any other exception is rethrown out of the error callback.
                                throw e
                            }
                        }
                    }))

        } catch (e: NetworkUnavailableException) {
            // Network unavailability is tracked with no code and the no-network string, and it
            // gets its own dialog, separate from the server-error cases.
            analyticsService.trackError("exchange", null, R.string.glint_common_error_no_network)
            dialogService.showNetworkUnavailable(view)
        }
    }
}
