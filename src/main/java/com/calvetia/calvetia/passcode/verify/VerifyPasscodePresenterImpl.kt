/*
 * Checks a re-entered passcode digit by digit against the expected one. On a full match it either
 * offers biometric registration or moves on to device login/registration. Digits collect in
 * passcodeValidationBuilder: each appendDigit refreshes the filled circles and runs
 * validatePasscode, and deleteDigit trims the buffer. Biometrics availability is read once, in
 * start, and the answer to the biometrics dialog comes back through userBiometricsResponse. View
 * calls use safe calls because destroy clears the view.
 */
package com.calvetia.calvetia.passcode.verify

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.service.biometrics.BiometricsService

class VerifyPasscodePresenterImpl(
    private var view: PasscodeBaseView?,
    private val navigation: RootNavigationService,
    private val biometrics: BiometricsService,
    private val dialogService: DialogService,
    private val email: String,
    private val password: String,
    private val passcode: String,
    private val showError: Boolean
) : PasscodeBasePresenter {
    companion object {
        private const val MAX_PASSCODE_LENGTH = 5
        private const val CANCEL_REASON = "cancel"
    }

    private var biometricEnabled: Boolean = false
    /**
     * Holds the digits typed so far, at most MAX_PASSCODE_LENGTH. It is not cleared on a mismatch,
     * so the user removes wrong digits with deleteDigit.
     */
    private val passcodeValidationBuilder: StringBuilder = StringBuilder()

    override fun start() {
        updateBiometricsState()
        if (showError) {
            view?.showError()
        }
    }

    override fun onBiometricsChanged() {
        // no-op
    }

    override fun deleteDigit() {
        view?.hideError()
        if (passcodeValidationBuilder.isNotEmpty()) {
            passcodeValidationBuilder.deleteCharAt(passcodeValidationBuilder.length - 1)
            view?.setFilledCircles(passcodeValidationBuilder.length)
        }
    }

    override fun goBack() {
        navigation.popCurrentController()
    }

    override fun destroy() {
        view = null
    }

    override fun appendDigit(number: String) {
        // Once the cap is reached, extra digits are dropped, but the circles still refresh and
        // validation runs again.
        if (passcodeValidationBuilder.length < MAX_PASSCODE_LENGTH) {
            passcodeValidationBuilder.append(number)
        }
        view?.hideError()
        view?.setFilledCircles(passcodeValidationBuilder.length)
        validatePasscode()
    }

    override fun userBiometricsResponse(optIn: Boolean) {
        if (optIn) {
            // The callback sends success to navigation, failure to a debug log, errors to an error
            // dialog, and changed biometric data to a dialog. beginRegistration then receives the
            // expected passcode together with the prompt.
            val callback = biometrics.buildBiometricCallback(
                register = true,
                onSuccess = { onBiometricsSuccess(it) },
                onFailure = { onBiometricsFailure() },
                onError = { onBiometricsError(it) },
                onBiometricsDataChanged = { dialogService.showBiometricsChanged(getView()) }
            )
            val biometricPrompt = biometrics.createPrompt(callback)
            biometrics.beginRegistration(passcode, biometricPrompt)
        } else {
            navigateToRoot()
        }
    }

    fun getView(): PasscodeBaseView? = view

    fun isBiometricEnabled(): Boolean = biometricEnabled

    fun setBiometricEnabled(value: Boolean) {
        biometricEnabled = value
    }

    fun updateBiometricsState() {
        setBiometricEnabled(biometrics.isAvailable())
    }

    private fun validatePasscode() {
        val currentPasscode = passcodeValidationBuilder.toString()
        // Compares the typed text with the same-length prefix of the expected passcode. With an
        // expected passcode of 12345, typing 13 compares 12 with 13 and shows the error, while
        // typing 12345 passes the check and then matches in full.
        if (currentPasscode.length <= MAX_PASSCODE_LENGTH &&
            passcode.subSequence(0, currentPasscode.length).toString() != currentPasscode
        ) {
            view?.showError() // show error
            return
        }
        if (currentPasscode == passcode) {
            onPasscodeVerified()
        }
    }

    private fun onBiometricsError(errorString: String) {
        // The match ignores case, so CANCEL or Cancel also get the friendlier message.
        val error = if (errorString.equals(CANCEL_REASON, true)) {
            "Operation cancelled by user"
        } else {
            errorString
        }
        view?.showErrorDialog("Biometrics error: $error")
    }

    private fun onPasscodeVerified() {
        if (isBiometricEnabled()) {
            // The controller serves as the dialog callback, so its button handlers feed back into
            // userBiometricsResponse.
            dialogService.showBiometricsPrompt(view as VerifyPasscodeController)
        } else {
            navigateToRoot()
        }
    }

    private fun onBiometricsSuccess(result: String) {
        navigateToRoot()
    }

    private fun onBiometricsFailure() {
        logDebug("Biometrics failure", "VerifyPasscodePresenterImpl")
    }

    private fun navigateToRoot() {
        navigation.showLoginRegisterDevice(
            email,
            password,
            passcode
        )
    }
}
