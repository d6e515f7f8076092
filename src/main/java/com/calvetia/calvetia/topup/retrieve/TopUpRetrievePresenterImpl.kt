/*
 * Fetches bank loads for the top-up flow. On success it navigates to the top-up screen with the
 * response. On failure it maps the error to a BankTopUpError, tracks it under "bankload", and
 * shows a dialog or the blocked-account screen. destroy clears the view, so any dialog requested
 * afterwards is passed null.
 */
package com.calvetia.calvetia.topup.retrieve

import com.calvetia.calvetia.BankTopUpError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.toBankTopUpError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TopUpRetrievePresenterImpl(
    private var view: TopUpRetrieveView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val loadingScreenService: LoadingScreenService,
    private val analyticsService: AnalyticsService
) : TopUpRetrievePresenter {

    /**
     * Holds the bank-load subscription so destroy can cancel it. clear leaves the container usable
     * if load runs again.
     */
    private val disposables = CompositeDisposable()

    private fun onBankLoadsLoaded(response: BankLoadsResponse) {
        navigation.showTopUpShow(response)
    }

    private fun onLoadError(e: Throwable) {
        try {
            // When no error code is extracted, bankTopUpError is null and the null branch handles
            // the error as unknown.
            val errorCode = e.processHttpError()?.first
            when (val bankTopUpError = errorCode?.toBankTopUpError()) {
                BankTopUpError.NOT_AUTHENTICATED,
                BankTopUpError.INVALID_ACCOUNT_ID,
                BankTopUpError.INVALID_CURRENCY -> {
                    // Each of these three errors is tracked with its own code, for example
                    // INVALID_CURRENCY as 3011, and all three then show the same
                    // server-unavailable dialog.
                    analyticsService.trackError(
                        "bankload",
                        when (bankTopUpError) {
                            BankTopUpError.NOT_AUTHENTICATED -> 2005
                            BankTopUpError.INVALID_ACCOUNT_ID -> 3009
                            BankTopUpError.INVALID_CURRENCY -> 3011
                            else -> null
                        },
                        R.string.error_unknown
                    )
                    dialogService.showServerUnavailable(view)
                }
                BankTopUpError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError(
                        "bankload",
                        4001,
                        R.string.bank_account_blocked
                    )
                    // A blocked account goes to the blocked-account screen instead of a dialog.
                    navigation.showBlockedAccount()
                }
                null -> {
                    analyticsService.trackError(
                        "bankload",
                        null,
                        R.string.error_unknown
                    )
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    // no-op
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while the error is being classified land here. Host-lookup and
            // socket-timeout failures get the unknown-error handling, and anything else is
            // rethrown from the error callback.
            when (e) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    analyticsService.trackError(
                        "bankload",
                        null,
                        R.string.error_unknown
                    )
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    throw(e)
                }
            }
        }
    }

    override fun load() {
        try {
            // The loading screen is raised first. If a NetworkUnavailableException is thrown while
            // the call is being started, there is no subscription and the network dialog is shown
            // instead.
            loadingScreenService.showLoadingScreen(true)
            disposables.add(
                remote.getBankLoads().subscribe(
                    ::onBankLoadsLoaded,
                    ::onLoadError
                )
            )
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError(
                "bankload",
                null,
                R.string.general_network_unavailable
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        view = null
        // Hides the loading screen that load raised. Clearing the disposables stops a late
        // response from navigating or showing a dialog after the view is gone.
        loadingScreenService.hideLoadingScreen(false)
        disposables.clear()
    }
}
