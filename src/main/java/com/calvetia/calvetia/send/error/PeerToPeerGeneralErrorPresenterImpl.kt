/*
 * Drives the error screen. start records the error, sets the support button's visibility and then
 * loads customer support info through an RxJava subscription kept in a CompositeDisposable. A
 * successful load stores the info in customerSupport, which contactSupport later reads for the
 * phone number. Error codes 3037, 3038 and 3039 pick one branch: the support button is hidden, an
 * error event is tracked and the source is "peer_to_peer_review". Any other code shows the button,
 * tracks no error event and uses the source "profile_menu".
 */
package com.calvetia.calvetia.send.error

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.systemsettings.SettingsCustomerSupport
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PeerToPeerGeneralErrorPresenterImpl(
    view: PeerToPeerGeneralErrorView?,
    private val navigation: RootNavigationService,
    private val dialogService: DialogService,
    private val remoteService: RemoteService,
    private val errorHandlerService: ErrorHandlerService,
    private val analyticsService: AnalyticsService
) : PeerToPeerGeneralErrorPresenter {

    /**
     * Nullable and read only through ?., so a null view skips UI updates and makes errorCode read
     * as 0.
     */
    private var view: PeerToPeerGeneralErrorView? = view
    private val disposables = CompositeDisposable()
    /**
     * Stays null until getCustomerSupport succeeds.
     */
    private var customerSupport: SettingsCustomerSupport? = null

    override fun start() {
        // Order: tracking and button visibility depend only on the view's code, so they run before
        // the network request starts.
        trackErrorShown()
        updateSupportVisibility()
        fetchCustomerSupport()
    }

    override fun goBack() {
        navigation.showDashboardLoading()
    }

    override fun contactSupport() {
        trackEvent(
            AnalyticsEvent.CLIENT_SUPPORT_CLICK,
            resolveSource()
        )
        // Before the info loads, customerSupport is null and the view is asked to dial an empty
        // number.
        view?.dialPhone(customerSupport?.phone?.call ?: "")
    }

    private fun requestCustomerSupport() {
        // A NetworkUnavailableException thrown while starting the request shows the network
        // dialog, and finally hides the loader whether or not it was thrown.
        try {
            disposables.add(
                remoteService.getCustomerSupport()
                    .subscribe(
                        { info -> onSupportLoaded(info) },
                        { err -> handleError(err) }
                    )
            )
        } catch (err: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        } finally {
            view?.hideLoading()
        }
    }

    private fun onSupportLoaded(info: SettingsCustomerSupport) {
        customerSupport = info
        view?.hideLoading()
    }

    private fun handleError(err: Throwable) {
        try {
            // Only UnknownHostException or SocketTimeoutException thrown by the handler turns into
            // the server-unavailable dialog; anything else propagates out of the error callback.
            errorHandlerService.handleGeneralError(err, "p2p")
        } catch (err: UnknownHostException) {
            dialogService.showServerUnavailable(view)
        } catch (err: SocketTimeoutException) {
            dialogService.showServerUnavailable(view)
        }
    }

    private fun fetchCustomerSupport() {
        view?.showLoading()
        try {
            requestCustomerSupport()
        } catch (err: Exception) {
            view?.hideLoading()
            // Only those two types are handled; any other exception is rethrown after the loader
            // has been hidden.
            if (err !is UnknownHostException && err !is SocketTimeoutException) {
                throw err
            }
            dialogService.showServerUnavailable(view)
        }
    }

    private fun updateSupportVisibility() {
        if (!isSupportErrorCode(view?.errorCode ?: 0)) {
            view?.showSupportButton()
        } else {
            view?.hideSupportButton()
        }
    }

    private fun trackErrorShown() {
        // For example, code 3038 is tracked, while code 500 returns here with no event.
        if (!isSupportErrorCode(view?.errorCode ?: 0)) {
            return
        }
        val properties = mutableListOf<Pair<String, Any>>()
        // errorMessage is a non-null String, so this step is skipped only when the view is null.
        view?.errorMessage?.let { message ->
            properties.add("message" to message)
        }
        // No message resource id is sent; the text goes in the "message" property instead.
        trackErrorEvent(resolveSource(), view?.errorCode, null, *properties.toTypedArray())
    }

    private fun resolveSource(): String {
        return if (!isSupportErrorCode(view?.errorCode ?: 0)) {
            "profile_menu"
        } else {
            // Side effect: for support codes, resolving the source also hides the support button,
            // including when it is called from contactSupport.
            view?.hideSupportButton()
            "peer_to_peer_review"
        }
    }

    /**
     * Every event carries "from" ahead of any extra properties.
     */
    private fun trackEvent(
        event: AnalyticsEvent,
        from: String,
        vararg properties: Pair<String, Any>
    ) = analyticsService.logEvent(event, "from" to from, *properties)

    private fun trackErrorEvent(
        from: String,
        errorCode: Int? = null,
        errorMessageResId: Int? = null,
        vararg properties: Pair<String, Any>
    ) = analyticsService.trackError(
        "p2p", errorCode, errorMessageResId, "from" to from, *properties
    )

    /**
     * These three codes alone choose the support branch; every other value, including 0, gives
     * false.
     */
    private fun isSupportErrorCode(errorCode: Int) = when (errorCode) {
        3037,
        3038,
        3039 -> true

        else -> false
    }

    companion object
}
