/*
 * Sends one withdrawal call and turns its outcome into navigation, dialogs or view messages. start
 * shows the loading screen and subscribes to the remote call. Success opens the success screen.
 * Errors are mapped to a bank error code and routed by kind. destroy cancels the subscription,
 * hides the loading screen and drops the view, so any later view calls do nothing.
 */
package com.calvetia.calvetia.withdrawal.process

import com.calvetia.calvetia.BankWithdrawalError.*
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.transfer.WithdrawalResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toBankWithdrawalError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class WithdrawalProcessPresenterImpl(
    private var view: WithdrawalProcessView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val amount: String,
    private val currency: String,
    private val fields: HashMap<String, String>,
    private val loadingScreenService: LoadingScreenService
) : WithdrawalProcessPresenter, SingleButtonDialogCallback {

    private val disposables = CompositeDisposable()

    override fun start() {
        // Nothing here hides the loading screen on success or error; only destroy hides it.
        loadingScreenService.showLoadingScreen()

        // withdraw can throw NetworkUnavailableException before any subscription exists. The
        // network dialog then uses the view as its callback, so confirming retries through the
        // controller.
        try {
            disposables.add(remote.withdraw(currency, amount, fields)
                .subscribe({ handleSuccess(it) }, { handleError(it) }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        // clear disposes the pending request but leaves the composite usable, so start can run
        // again.
        disposables.clear()
        loadingScreenService.hideLoadingScreen()
        view = null
    }

    private fun handleSuccess(response: WithdrawalResponse) {
        navigation.showWithdrawalSuccess()
    }

    private fun handleError(e: Throwable) {
        try {
            // If processHttpError returns null, or its first value maps to no error, the result is
            // null. That case shares the server-unavailable branch with NOT_AUTHENTICATED.
            when (e.processHttpError()?.first?.toBankWithdrawalError()) {
                null, NOT_AUTHENTICATED -> dialogService.showServerUnavailable(view)
                INVALID_ACCOUNT_ID -> {
                    view?.showInvalidAccountMessage()
                    // Each user-facing rejection shows its message first, then leaves for the
                    // dashboard-loading screen.
                    navigation.showDashboardLoading()
                }
                // Rate errors, currency errors and internal errors are all logged and shown to the
                // user as a generic server-unavailable dialog.
                INVALID_FX_RATE -> {
                    "invalid fx rate".logError(TAG, e, true)
                    dialogService.showServerUnavailable(view)
                }
                INVALID_CURRENCY -> {
                    "invalid currency".logError(TAG, e, true)
                    dialogService.showServerUnavailable(view)
                }
                // A blocked account only navigates and shows no message first.
                BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                INSUFFICIENT_FUNDS -> {
                    view?.showInsufficientFunds()
                    navigation.showDashboardLoading()
                }
                INVALID_DATA -> {
                    "Invalid data returned".logError(TAG, e, true)
                    // This presenter is the dialog's callback here, so confirming or dismissing
                    // both pop back to the account screen.
                    dialogService.showInvalidData(this)
                }
                SERVER_INTERNAL_ERROR -> {
                    "serverInternalError".logError(TAG, e, true)
                    dialogService.showServerUnavailable(view)
                }
                NAME_DOES_NOT_MATCH_THE_CLIENT -> {
                    view?.showNameMismatchMessage()
                    navigation.showDashboardLoading()
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while routing are handled here. Host-lookup and timeout failures
            // show server unavailable, and any other exception is rethrown from the error handler.
            when (ex) {
                is UnknownHostException, is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw ex
            }
        }
    }

    companion object {
        private val TAG = WithdrawalProcessPresenterImpl::class.java.simpleName
    }

    /**
     * Only the invalid-data dialog uses this presenter as its callback.
     */
    override fun onConfirmed(dialogId: DialogId) {
        view?.closeToAccount()
    }

    override fun onDismissed(dialogId: DialogId) {
        view?.closeToAccount()
    }
}
