/*
 * Loads the user's payment instruments and routes to the next screen based on the outcome.
 * fetchPaymentInstruments shows the loading screen and subscribes to the remote call. Success goes
 * to onProfilesLoaded, which navigates with the first instrument. Stream errors go to
 * onProfilesError, which maps the HTTP error to an analytics event plus a dialog, a logout or the
 * blocked-account screen. All subscriptions share one CompositeDisposable that destroy clears,
 * after which the view reference is dropped.
 */
package com.calvetia.calvetia.card.activate.loading

import com.calvetia.calvetia.GetPaymentInstrumentsError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.toGetPaymentInstrumentsError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ActivateCardLoadingPresenterImpl(
    private var view: ActivateCardLoadingView?,
    private val navigation: RootNavigationService,
    private val dialogService: DialogService,
    private val remote: RemoteService,
    private val cardScreenService: CardScreensDataService,
    private val loadingScreenService: LoadingScreenService,
    private val analyticsService: AnalyticsService
) : ActivateCardLoadingPresenter {

    companion object {

        private val tag: String = ActivateCardLoadingPresenterImpl::class.java.simpleName
    }

    private val disposables = CompositeDisposable()

    private fun onProfilesLoaded(profiles: ArrayList<PaymentInstrumentResponse>) {
        // Expects at least one instrument, because first() throws NoSuchElementException on an
        // empty list.
        val paymentInstrumentResponse = profiles.first()
        // Card screen state is reset before moving on to the activate-with-expiry screen.
        cardScreenService.clearState()
        navigation.showActivateCardWithExpiry(paymentInstrumentResponse)
    }

    private fun onProfilesError(throwable: Throwable) {
        try {
            val httpErrorResponse = throwable.processHttpError()
            val responseMessage = httpErrorResponse?.first
            // A null error covers both a throwable with no HTTP response and a message that
            // toGetPaymentInstrumentsError maps to null. Both are reported as server unavailable.
            when (val error = responseMessage?.toGetPaymentInstrumentsError()) {
                null -> {
                    analyticsService.trackError("card", null, R.string.error_server_unavailable)
                    dialogService.showServerUnavailable(view)
                }
                GetPaymentInstrumentsError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError("card", 2005, R.string.error_session_expired)
                    // The toast goes through the view only while it is still attached, and
                    // navigation to logout follows.
                    view?.showErrorToast()
                    navigation.showLogout(true)
                }
                GetPaymentInstrumentsError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError("card", 4001, R.string.state_specific_not_available)
                    navigation.showBlockedAccount()
                }
                else -> {}
            }
        } catch (exception: Exception) {
            // Connectivity failures are reported as server unavailable, anything else is rethrown
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    analyticsService.trackError("card", null, R.string.error_server_unavailable)
                    dialogService.showServerUnavailable(view)
                }
                else -> throw exception
            }
        }
    }

    override fun fetchPaymentInstruments() {
        loadingScreenService.showLoadingScreen()
        try {
            // Only failures thrown while building or subscribing reach the catch below. Errors
            // emitted by the stream go to onProfilesError instead.
            disposables.add(
                remote.getPaymentInstruments()
                    .subscribe({
                        onProfilesLoaded(it)
                    }, {
                        onProfilesError(it)
                    })
            )
        } catch (ex: NetworkUnavailableException) {
            analyticsService.trackError("card", null, R.string.error_network_not_available)
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        // clear() disposes pending subscriptions so no callback navigates after destroy, but it
        // leaves the container usable for another fetch.
        disposables.clear()
        loadingScreenService.hideLoadingScreen()
        // Any dialog call made after this point receives a null view.
        view = null
    }
}
