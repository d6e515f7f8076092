/*
 * Starts one request for payment instruments per call and turns its outcome into navigation.
 * Success opens manage-card with the list and the default currency, while errors are sorted into
 * logout, blocked-account or server-unavailable paths, each logged to analytics. Subscriptions are
 * collected in one CompositeDisposable and the view reference is cleared on destroy, so destroy
 * must be the last call.
 */
package com.calvetia.calvetia.card.manage.loading

import com.calvetia.calvetia.GetPaymentInstrumentsError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.toGetPaymentInstrumentsError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList

/**
 * Fetches payment instruments once and routes to the manage-card screen, logout, the
 * blocked-account screen or a server-unavailable dialog.
 */
class ManageCardLoadingPresenterImpl(
    private var view: ManageCardLoadingView?,
    private val navigation: RootNavigationService,
    private val dialogService: DialogService,
    private val remote: RemoteService,
    private val defaultCurrency: Currency,
    private val analyticsService: AnalyticsService
) : ManageCardLoadingPresenter {
    /**
     * Collects every fetch subscription. Once it is disposed, RxJava disposes anything added later
     * at once, so a fetch started after destroy never delivers.
     */
    private val disposables = CompositeDisposable()

    override fun loadPaymentInstruments() {
        // The catch only sees a NetworkUnavailableException thrown synchronously while creating or
        // subscribing to the request. Failures delivered through the stream go to onLoadError
        // instead.
        try {
            disposables.add(remote.getPaymentInstruments().subscribe(
                { onInstrumentsLoaded(it) },
                { onLoadError(it) }
            ))
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("card", null, R.string.network_error_title)
            // The view is passed as the dialog callback, so confirming the dialog retries the
            // fetch and dismissing it finishes the activity.
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onInstrumentsLoaded(instruments: ArrayList<PaymentInstrumentResponse>) {
        navigation.showManageCard(
            paymentInstruments = instruments,
            defaultCurrency = defaultCurrency
        )
    }

    private fun onLoadError(throwable: Throwable) {
        try {
            // A null result, meaning no error kind could be derived from the throwable, is treated
            // as server unavailable. Any other kind not listed falls into the empty branch and
            // leaves the screen as it is.
            when (throwable.processHttpError()?.first?.toGetPaymentInstrumentsError()) {
                GetPaymentInstrumentsError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError("card", 2005, R.string.genericError)
                    view?.showErrorToast()
                    // The toast is requested before the logout navigation, and it is skipped when
                    // the view has already been cleared.
                    navigation.showLogout(true)
                }
                GetPaymentInstrumentsError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError("card", 4001, R.string.infoPageAddressBlocked)
                    navigation.showBlockedAccount()
                }
                null -> {
                    analyticsService.trackError("card", null, R.string.serverUnavailableTitle)
                    dialogService.showServerUnavailable(view)
                }
                else -> {}
            }
        } catch (error: Exception) {
            // Only host-lookup and timeout failures raised while classifying the error are mapped
            // to the server-unavailable dialog. Every other exception is rethrown.
            when (error) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    analyticsService.trackError("card", null, R.string.serverUnavailableTitle)
                    dialogService.showServerUnavailable(view)
                }
                else -> throw error
            }
        }
    }

    override fun destroy() {
        disposables.dispose()
        // Clearing the view drops the controller reference, so any dialog shown later receives
        // null as its callback.
        view = null
    }
}
