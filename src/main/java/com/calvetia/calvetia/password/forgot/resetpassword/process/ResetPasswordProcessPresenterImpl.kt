/*
 * Sends the password reset request each time start is called and routes the outcome. start shows
 * the loading screen and subscribes to the remote call, keeping the subscription in a
 * CompositeDisposable. destroy clears that subscription, hides the loading screen and drops the
 * view. Success navigates to the reset-success screen, while failures are mapped to a
 * change-password error and shown as a dialog or a toast with a step back, or are rethrown.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process

import com.calvetia.calvetia.ChangePasswordError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.password.ForgotPasswordResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.toChangePasswordError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ResetPasswordProcessPresenterImpl(
    private var view: ResetPasswordProcessView?,
    private val email: String,
    private val resetCode: String,
    private val password: String,
    private val dialogService: DialogService,
    private val remote: RemoteService,
    private val stringService: StringService,
    private val navigation: RootNavigationService,
    private val loadingScreenService: LoadingScreenService
) : ResetPasswordProcessPresenter {

    private val disposables = `CompositeDisposable`()

    override fun start() {
        loadingScreenService.showLoadingScreen()
        // Catches a NetworkUnavailableException raised synchronously by the call or subscription,
        // not one delivered to the error callback, and shows the network-unavailable dialog with
        // the view as its callback.
        try {
            disposables.add(
                remote.resetPassword(
                    password = password,
                    resetCode = resetCode,
                    email = email
                )
                .subscribe(
                    { response -> onResetSuccess(this, response) }
                ) { error ->
                    onResetError(this, error)
                }
            )
        } catch (e: NetworkUnavailableException) {
            this.dialogService.showNetworkUnavailable(this.view)
        }
    }

    override fun destroy() {
        disposables.clear()
        loadingScreenService.hideLoadingScreen()
        view = null
    }

    /**
     * On success the reset-success screen opens with the same email and new password; the
     * response body is not used.
     */
    private fun onResetSuccess(presenter: ResetPasswordProcessPresenterImpl, response: ForgotPasswordResponse) {
        presenter.navigation.showResetPasswordSuccess(
            email = presenter.email,
            password = presenter.password
        )
    }

    /**
     * The error's HTTP details are reduced to their first component and mapped; an unmapped result
     * shows the server-unavailable dialog, while INVALID_CODE shows the generic error toast and
     * pops this screen, returning to the previous step.
     */
    private fun onResetError(presenter: ResetPasswordProcessPresenterImpl, e: Throwable) {
        try {
            val error = e.processHttpError()?.first?.toChangePasswordError()

            if (error == null) {
                presenter.dialogService.showServerUnavailable(presenter.view)
            } else if (error == ChangePasswordError.INVALID_CODE) {
                presenter.view?.showError()
                presenter.navigation.popCurrentController()
            }
        } catch (exception: Exception) {
            // Only host-lookup and timeout failures raised while mapping become the
            // server-unavailable dialog; any other exception propagates out of the error callback.
            if (exception is UnknownHostException || exception is SocketTimeoutException) {
                presenter.dialogService.showServerUnavailable(presenter.view)
            } else {
                throw exception
            }
        }
    }
}
