/*
 * Requests a password reset code for one email and reacts to the outcome. requestCode shows the
 * loading screen and subscribes to the remote call. Success moves on to the code-entry screen.
 * Errors are mapped to a toast and leaving the screen, a redirect with retry, or a
 * server-unavailable dialog. A synchronous network-unavailable exception shows its own dialog.
 * destroy clears every subscription and drops the view reference, after which view callbacks
 * become no-ops.
 */
package com.calvetia.calvetia.password.forgot.requestingcode

import com.calvetia.calvetia.RequestCodeError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.password.ForgotPasswordResponse
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toRequestCodeError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ForgotPasswordResetCodePresenterImpl(
        private var view: ForgotPasswordResetCodeView?,
        private val email: String,
        private val remote: RemoteService,
        private val redirectService: RedirectService,
        private val dialogService: DialogService,
        private val navigation: RootNavigationService,
        private val loadingScreenService: LoadingScreenService) :
        ForgotPasswordResetCodePresenter {

    companion object

    /**
     * Holds every request subscription so destroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun destroy() {
        loadingScreenService.hideLoadingScreen()
        // Clearing stops pending results from reaching the handlers after destroy.
        disposables.clear()
        view = null
    }

    override fun requestCode() {
        // The loading screen is shown before every attempt, retries included. The error paths and
        // destroy hide it.
        loadingScreenService.showLoadingScreen()
        try {
            disposables
                    .add(remote.requestPasswordReset(email)
                            .subscribe(this::onRequestSuccess, this::onRequestError))
        } catch (e: NetworkUnavailableException) {
            loadingScreenService.hideLoadingScreen()
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onRequestSuccess(response: ForgotPasswordResponse) {
        // Passes the same email on to the code-entry screen.
        navigation.showForgotPasswordResetCodeEnter(email = email)
    }

    private fun onRequestError(throwable: Throwable) {
        loadingScreenService.hideLoadingScreen()
        try {
            // The pair's first value is mapped to a request-code error; its second is handed to
            // the redirect service.
            val httpError = throwable.processHttpError()
            // The result is null when processHttpError returns null or its first value is null.
            val error = httpError?.first?.toRequestCodeError()
            when (error) {
                RequestCodeError.USER_NOT_FOUND -> {
                    view?.showToast()
                    // Shows the not-found toast, then removes this screen.
                    navigation.popCurrentController()
                }
                RequestCodeError.REDIRECT -> {
                    // The non-null assertion holds, because a REDIRECT result requires httpError
                    // to be non-null. The retry lambda calls requestCode again, which shows the
                    // loading screen again.
                    redirectService.processWithRedirectSimple(dialogService, httpError!!.second,
                            { requestCode() })
                }
                null -> dialogService.showServerUnavailable(view)
                else -> Unit
            }
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }
}
