/*
 * Drives a five-digit passcode keypad whose result leads to authentication for showing a card PIN.
 * Digits collect in a StringBuilder whose length sets the filled circles. At five digits the
 * passcode goes to the navigation service's authenticate screen along with the masked PIN and
 * payment instrument. On start, devices on Android M or later also get a biometric prompt, and a
 * successful biometric result takes the same navigation path as a typed passcode. The view can be
 * detached with destroy, so every view call is null-safe.
 */
package com.calvetia.calvetia.card.activate.pinpasscode

import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.util.PasscodeSource

class ShowPinPasscodePresenterImpl(view: PasscodeBaseView?,
                                   private val navigation: RootNavigationService,
                                   private val biometrics: BiometricsService,
                                   private val maskedPin: String?,
                                   private val paymentInstrument: PaymentInstrumentResponse?,
                                   private val showError: Boolean,
                                   private val dialogService: DialogService) : PasscodeBasePresenter {

    /**
     * Set to null by destroy, so later callbacks, such as a late biometric result, reach no view.
     */
    var view: PasscodeBaseView? = view
        private set

    /**
     * Holds only the typed digits. Its length is both the circle count and the completion trigger.
     */
    private val passcode: StringBuilder = StringBuilder()


    override fun start() {
        // The prompt is only tried on API 23 and later. Older devices use the keypad alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            biometricsAvailabilityCheck()
        }

        // The flag comes from the constructor, so the error shows once, when the screen starts.
        if (showError) {
            view?.showError()
        }
    }

    override fun appendDigit(number: String) {
        passcode.append(number)
        // Any new digit clears an error left from an earlier attempt.
        view?.hideError()
        view?.setFilledCircles(passcode.length)

        // full passcode entered
        if (passcode.length == 5) {
            // For example, after the digits 1, 2, 3, 4 and 5 the string "12345" is sent on.
            proceedWithPasscode(passcode.toString())
        }
    }

    override fun deleteDigit() {
        view?.hideError()

        // The guard keeps deleteCharAt from getting index -1 when nothing has been typed.
        if (passcode.isNotEmpty()) {
            passcode.deleteCharAt(passcode.length - 1)
            view?.setFilledCircles(passcode.length)
        }
    }

    override fun goBack() {
        navigation.popCurrentController()
    }

    override fun destroy() {
        view = null
    }


    override fun onBiometricsChanged() {
        // do nothing
    }

    override fun onOptInChanged(optIn: Boolean) {
        // do nothing
    }

    /**
     * Builds a non-registering callback, wraps it in a prompt and starts authentication. Changed
     * biometric data, whether reported through the callback or thrown as
     * KeyPermanentlyInvalidatedException, leads to the same dialog.
     */
    fun biometricsAvailabilityCheck() {
        if (biometrics.isAvailable()) {
            val callback = biometrics.buildBiometricCallback(
                    register = false,
                    onSuccess = this::onBiometricsSuccess,
                    onFailure = this::onBiometricsFailure,
                    onError = this::onBiometricsError,
                    onBiometricsDataChanged = { dialogService.showBiometricsChanged(view) })

            val prompt = biometrics.createPrompt(callback)

            try {
                biometrics.authenticate(prompt)
            } catch (e: KeyPermanentlyInvalidatedException) {
                dialogService.showBiometricsChanged(view)
            }
        }
    }

    /**
     * The string from a successful biometric check is used as the passcode itself.
     */
    private fun onBiometricsSuccess(it: String) {
        proceedWithPasscode(it)
    }

    /**
     * A failed match is only logged, and the user can still type the passcode.
     */
    private fun onBiometricsFailure() {
        val msg = "Biometrics failure"
        msg.logErrorMessage(ShowPinPasscodePresenterImpl::class.java.simpleName)
    }

    private fun onBiometricsError(t: String) {
        // Only "cancel", in any letter case, is reworded. Other error texts are shown as given.
        val msg = if (t.equals("cancel", ignoreCase = true)) "Operation cancelled by user" else t
        view?.showErrorDialog("Biometrics error: $msg")
    }

    private fun proceedWithPasscode(pinCode: String) {
        navigation.showAuthenticate(pinCode, PasscodeSource.CARD_GET_PIN, maskedPin, paymentInstrument, false)
    }
}
