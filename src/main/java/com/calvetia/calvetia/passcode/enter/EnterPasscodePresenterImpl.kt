/*
 * Holds the digits typed so far and starts authentication when five have been entered or when a
 * biometric prompt succeeds. Either way, the passcode goes to the navigation service's
 * authenticate screen with the LOGIN source, rather than being checked here. The logout path
 * clears client data, activates the activity through the view and then calls the remote logout.
 * Its single subscription is kept so destroy can dispose it. destroy also nulls the view, so later
 * callbacks that go through view?. do nothing.
 */
package com.calvetia.calvetia.passcode.enter

import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.annotation.RequiresApi
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.util.PasscodeSource
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException

internal class EnterPasscodePresenterImpl(
    private var view: PasscodeBaseView?,
    private val navigation: RootNavigationService,
    private val biometrics: BiometricsService,
    private val showError: Boolean,
    private val loginService: LoginEmailPassErrorService,
    private val remoteService: RemoteService,
    private val clientService: ClientService,
    private val errorHandlerService: ErrorHandlerService,
    private val dialogService: DialogService,
    private val analyticsService: AnalyticsService,
) : PasscodeBasePresenter {

    /**
     * Holds only the subscription from the logout call.
     */
    private var disposable: Disposable? = null
    private val passcodeBuffer = StringBuilder()

    companion object {
        private const val TAG = "VerifyPasscodePresenterImpl"
    }

    override fun start() {
        // The biometric prompt is only tried on API 23 and above, which matches the @RequiresApi
        // on checkBiometricsAvailability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBiometricsAvailability()
        }
        // The login service flag is reset first, so a later start does not show the same error
        // again unless showError is true.
        if (showError || loginService.isPasswordInvalid()) {
            loginService.setPasswordInvalid(false)
            view?.showError()
        }
    }

    override fun onLogoutConfirmed() {
        clientService.clear()

        view?.onPasscodeSaved()
        try {
            // If logout() throws while the call is being built, no subscription exists; the user
            // gets the network-unavailable dialog and the error is tracked.
            disposable = remoteService.logout().subscribe(
                { response -> onPasscodeSuccess(response) },
                { throwable -> onPasscodeError(throwable) },
            )
        } catch (e: Exception) {
            analyticsService.trackError(
                feature = "passcode",
                code = null,
                messageResourceId = R.string.analytics_error_failed_to_login_client_no_network,
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onOtherDialogConfirmed() {
        super.onOtherDialogConfirmed()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun checkBiometricsAvailability() {
        // Nothing happens when biometrics are unavailable, and the user enters the passcode by
        // hand. register = false builds the callback for unlocking rather than for enrolment.
        if (biometrics.isAvailable()) {
            val callBack = biometrics.buildBiometricCallback(
                register = false,
                onSuccess = { result -> onBiometricsSuccess(result) },
                onFailure = { onBiometricsFailure() },
                onError = { error -> onBiometricsError(error) },
            ) {
                dialogService.showBiometricsChanged(view)
            }
            val prompt = biometrics.createPrompt(
                biometricCallback = callBack,
            )
            try {
                biometrics.authenticate(
                    biometricPrompt = prompt,
                )
            } catch (e: KeyPermanentlyInvalidatedException) {
                dialogService.showBiometricsChanged(view)
            }
        }
    }

    fun getView(): PasscodeBaseView? = view

    private fun onBiometricsError(error: String) {
        var finalError = error
        // The match ignores case, so "Cancel" gives "Biometrics error: Operation cancelled by
        // user", while any other text is shown as it is.
        if (error.equals("cancel", ignoreCase = true)) {
            finalError = "Operation cancelled by user"
        }
        view?.showErrorDialog("Biometrics error: $finalError")
    }

    /**
     * A failed match is only logged and shows nothing to the user.
     */
    private fun onBiometricsFailure() {
        logErrorMessage(
            "Biometrics failure",
            TAG,
            false,
        )
    }

    /**
     * The string returned by the biometric callback goes through the same login path as a typed
     * passcode.
     */
    private fun onBiometricsSuccess(result: String) {
        login(result)
    }

    override fun deleteDigit() {
        // The error is hidden even when the buffer is empty, where the method then stops without
        // changing the circles.
        view?.hideError()
        if (passcodeBuffer.isEmpty()) {
            return
        }

        passcodeBuffer.deleteCharAt(passcodeBuffer.length - 1)
        view?.setFilledCircles(passcodeBuffer.length)
    }

    override fun goBack() {
        navigation.popCurrentController()
    }

    override fun destroy() {
        disposable?.dispose()
        view = null
    }

    override fun appendDigit(number: String) {
        passcodeBuffer.append(number)
        view?.hideError()
        view?.setFilledCircles(passcodeBuffer.length)
        // A full passcode has five digits
        if (passcodeBuffer.length == 5) {
            login(passcodeBuffer.toString())
        }
    }

    private fun login(passk: String) {
        navigation.showAuthenticate(passk, PasscodeSource.LOGIN, null, null, false)
    }

    override fun onBiometricsChanged() {
    }

    override fun onOptInChanged(isOptIn: Boolean) {
        // We do not need to do nothing here
    }

    private fun onPasscodeSuccess(response: SuccessResponse?) {
        view?.openMainScreen()
    }

    /**
     * If handleGeneralError itself throws, a SocketTimeoutException leads to the
     * network-unavailable dialog and any other Exception leads to the server-unavailable dialog,
     * each tracked in analytics. After any of these branches, the main screen is opened.
     */
    private fun onPasscodeError(throwable: Throwable) {
        try {
            errorHandlerService.handleGeneralError(throwable, "passcode")
        } catch (e: SocketTimeoutException) {
            analyticsService.trackError(
                feature = "passcode",
                code = null,
                messageResourceId = R.string.analytics_error_failed_to_login_client_no_network,
            )
            dialogService.showNetworkUnavailable(view)
        } catch (e: Exception) {
            analyticsService.trackError(
                feature = "passcode",
                code = null,
                messageResourceId = R.string.analytics_error_failed_to_login_client_server,
            )
            dialogService.showServerUnavailable(view)
        }

        view?.openMainScreen()
    }
}
