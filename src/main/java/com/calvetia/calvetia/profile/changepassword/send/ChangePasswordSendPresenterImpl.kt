/*
 * Sends a password change as two chained requests. submit shows the loading screen and fetches a
 * token, and that value becomes the email argument of the change request, sent along with the
 * stored access token and both passwords. On success the change-password success screen opens.
 * Failures are mapped through the error handler service to a dialog, the blocked-account screen,
 * or a back navigation with the error type set on the password service. All subscriptions live in
 * one CompositeDisposable, which destroy clears after dropping the view and hiding the loading
 * screen.
 */
package com.calvetia.calvetia.profile.changepassword.send

import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.UpdateProfileDetailsError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.profile.ChangePasswordErrorType
import com.calvetia.calvetia.profile.ChangePasswordService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.session.SessionStore
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ChangePasswordSendPresenterImpl(
    view: ChangePasswordSendView?,
    private val remote: RemoteService,
    private val navigation: RootNavigationService,
    private val sessionStore: SessionStore,
    private val dialogService: DialogService,
    private val newPassword: String,
    private val prevPassword: String,
    private val passwordService: ChangePasswordService,
    private val errorService: ErrorHandlerService,
    private val loadingScreenService: LoadingScreenService
) : ChangePasswordSendPresenter {

    // public functions

    override fun submit() {
        // Nothing in this class hides the loading screen again except destroy.
        loadingScreenService.showLoadingScreen()
        // This catch only sees exceptions thrown synchronously by getToken or subscribe; errors
        // delivered through the stream go to handleError instead.
        try {
            disposables.add(
                remote.getToken().subscribe(
                    { email ->  changePassword(email) },
                    { exception ->
                        handleError(exception)
                    }
                ))
        } catch (exception: NetworkUnavailableException) {
            // The view is the dialog's callback target and is null after destroy.
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so a later submit on this presenter can
     * still add subscriptions.
     */
    override fun destroy() {
        view = null
        loadingScreenService.hideLoadingScreen()
        disposables.clear()
    }

    /**
     * Set from the constructor argument in the init block and set to null in destroy.
     */
    private var view: ChangePasswordSendView?

    private val disposables = CompositeDisposable()

    /**
     * The email argument is the value emitted by getToken, and the access token is whatever the
     * session store holds at the moment this is called.
     */
    fun changePassword(email: String) {
        val accessToken = sessionStore.accessToken
        try {
            disposables.add(
                remote.changePassword(newPassword, prevPassword, email, accessToken).subscribe(
                    { response -> onPasswordChanged(response) },
                    { error -> onChangeError(error) }
                ))
        } catch (exception: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onPasswordChanged(response: SuccessResponse) {
        // Password was changed successfully.
        navigation.showChangePasswordSuccess()
    }

    private fun onChangeError(error: Throwable) {

        try {
            // INCORRECT_AUTHENTICATION_CODE and FAILED_VALIDATION are both treated as a wrong
            // current password. NOT_AUTHENTICATED, OPERATION_BLOCKED and a null result show the
            // server-unavailable dialog, and any other value does nothing.
            when (errorService.handleUpdateProfileDetailsError(error)) {
                UpdateProfileDetailsError.NOT_AUTHENTICATED,
                UpdateProfileDetailsError.OPERATION_BLOCKED,
                null -> dialogService.showServerUnavailable(view)
                UpdateProfileDetailsError.INCORRECT_AUTHENTICATION_CODE,
                UpdateProfileDetailsError.FAILED_VALIDATION -> handleInvalidCurrentPassword()
                UpdateProfileDetailsError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                else -> {}
            }
        } catch (exception: Exception) {
            // Only host-lookup and timeout exceptions thrown by the error service become a dialog;
            // anything else is rethrown out of the subscriber's error callback.
            when (exception) {
                is UnknownHostException, is SocketTimeoutException -> run {
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    throw exception
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        try {
            // Unlike change errors, every result here except BLOCKED_ACCOUNT shows the
            // server-unavailable dialog.
            when (errorService.handleProfileDetailsError(error)) {
                ProfileDetailsError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                ProfileDetailsError.NOT_AUTHENTICATED -> dialogService.showServerUnavailable(view)
                else -> dialogService.showServerUnavailable(view)
            }
        } catch (exception: Exception) {
            when (exception) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                    throw exception
                }
            }
        }
    }

    private fun handleInvalidCurrentPassword() {
        // The error type is set before handleBack leaves this screen.
        passwordService.errorType = ChangePasswordErrorType.INVALID_CURRENT_PASSWORD
        navigation.handleBack()
    }

    // init

    init {
        this.view = view
    }
}
