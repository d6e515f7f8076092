/*
 * Runs the second passcode entry of registration, which checks the user's input digit by digit
 * against the passcode passed in at construction. Each digit or deletion updates the filled
 * circles and shows or hides the error depending on whether the input still matches the start of
 * that passcode. When a fifth matching digit arrives, the passcode is saved to the client model
 * and the biometrics opt-in is offered, or skipped if biometrics are unavailable. After that, a
 * remote config toggle picks the next registration screen. start() must run before any input,
 * because it caches the biometrics availability that the opt-in step reads.
 */
package com.calvetia.calvetia.registration.passcode.verify

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable

class RegistrationVerfiyPasscodePresenterImpl(
    view: PasscodeBaseView?,
    private val errorState: RegistrationErrorState,
    private val clientService: ClientService,
    private val remoteConfigService: RemoteConfigService,
    private val navigation: RootNavigationService,
    private val dialogService: DialogService,
    private val biometrics: BiometricsService,
    private val passcodeToValidate: String
) : PasscodeBasePresenter {

    companion object {
        private const val classNameForLog = "RegistrationVerfiyPasscodePresenterImpl"
    }

    /**
     * Set to null by destroy; every use goes through ?., so callbacks that arrive after destroy do
     * not touch a view.
     */
    private var view: PasscodeBaseView? = view
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var biometricsAvailable = false
    /**
     * A snapshot taken once at construction; savePasscode builds each update by copying this
     * snapshot.
     */
    private val clientModel = clientService.retrieveModel()
    /**
     * Restores digits saved earlier by goBack or on completion; starts empty when nothing is
     * stored.
     */
    private var enteredPasscode = clientModel.validatePasscode ?: ""

    override fun start() {
        // The flag is cached here because showBiometricsOptIn reads only the cached value and
        // never queries the service again.
        checkBiometricsAvailability()
        view?.setFilledCircles(enteredPasscode.length)
    }

    override fun onBiometricsChanged() {
        //No-op
    }

    override fun deleteDigit() {
        // Deleting from an empty entry does nothing.
        if(enteredPasscode.isNotEmpty()) {
            enteredPasscode = enteredPasscode.dropLast(1)
            view?.setFilledCircles(enteredPasscode.length)

            // Rechecks after removing a digit, e.g. target "12345", entry "129" becomes "12",
            // which matches, so the error is hidden again.
            if (matchesPasscodePrefix(enteredPasscode)) {
                view?.hideError()
            } else {
                view?.showError()
            }
        }
    }

    override fun goBack() {
        //Save passcode so it is restored when the presenter is created again
        savePasscode(enteredPasscode)
    }

    override fun appendDigit(number: String) {
        try {
            // Used only for its exception: non-numeric input throws and is caught below, so
            // nothing is appended.
            number.toInt()
            // Accepts a single character only while fewer than five digits are entered; "-1"
            // parses but has length 2, so it is ignored.
            if (number.length == 1 && enteredPasscode.length < 5) {
                proceedWithValidNumberPressed(number)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun destroy() {
        this.view = null
    }

    override fun userBiometricsResponse(optIn: Boolean) {
        if (optIn) {
            // The current entry is handed to biometrics registration; a decline skips straight to
            // routing.
            val passcode = enteredPasscode
            val callback = biometrics.buildBiometricCallback(
                true,
                { onBiometricsSuccess(it) },
                { onBiometricsFailure() },
                { onBiometricsError(it) },
                { dialogService.showBiometricsChanged(view) })
            val biometricsPrompt = biometrics.createPrompt(callback)
            biometrics.beginRegistration(passcode, biometricsPrompt)
        } else {
            routeAfterJumioConfig()
        }
    }

    private fun onBiometricsSuccess(result: String) {
        routeAfterJumioConfig()
    }

    private fun onBiometricsError(error: String) {
        // Any casing of "cancel" is replaced with a readable message; other errors are shown as
        // received.
        val errorMessage = if (error.equals("cancel", ignoreCase = true)) "Operation cancelled by user" else error
        view?.showErrorDialog("Biometrics error: $errorMessage")
    }

    /**
     * A failed attempt is only logged and does not route anywhere.
     */
    private fun onBiometricsFailure() {
        "Biometrics failure".logDebug(
            classNameForLog
        )
    }

    fun checkBiometricsAvailability() {
        val isAvailable = biometrics.isAvailable()
        setBiometricsAvailable(isAvailable)
    }

    private fun proceedWithValidNumberPressed(number: String) {
        when {
            // Lengths 0 to 3 just append; at length 4 the incoming digit is the fifth, and the
            // save and opt-in run only if the full entry matches.
            enteredPasscode.length < 4 -> attemptAddingNumber(number)
            enteredPasscode.length == 4 -> appendNumber(number) {
                savePasscode(enteredPasscode)
                showBiometricsOptIn()
            }
        }
    }

    /**
     * Persisted so the constructor restores this entry when the presenter is created again.
     */
    private fun savePasscode(passcode: String) {
        val updatedModel =
            clientModel.copy(
                validatePasscode = passcode
            )
        clientService.updateModel(updatedModel)
    }

    private fun attemptAddingNumber(number: String) {
        appendNumber(number) { }
    }

    private fun appendNumber(number: String, successAction: () -> Unit) {
        // A mismatching digit is still appended so the circle count follows the key presses, but
        // successAction is skipped.
        val newPasscode = "$enteredPasscode$number"
        enteredPasscode = newPasscode
        view?.setFilledCircles(enteredPasscode.length)

        if (matchesPasscodePrefix(newPasscode)) {
            view?.hideError()
            successAction()
        } else {
            view?.showError()
        }
    }

    private fun routeAfterJumioConfig() {
        // The subscription is kept in disposables; both the success and the error handler end in
        // navigation.
        disposables.add(remoteConfigService.getString("jumio")
            .subscribe(
                ::onJumioConfigReceived,
                ::onJumioConfigError
            ))
    }

    private fun onJumioConfigReceived(jsonString: String) {
        val jumioToggle = Gson().fromJson(jsonString, FeatureToggle::class.java)
        // The model is read again here rather than taken from the snapshot; a missing country
        // becomes an empty string.
        val countryCode = clientService.retrieveModel().countryOfResidence ?: ""

        // Jumio enabled and available for the client's country routes to the registration Jumio
        // screen with the stored error state; otherwise to registration mobile.
        if (remoteConfigService.isEnabled(jumioToggle) && remoteConfigService.isAvailableInCountry(
                jumioToggle, countryCode
            )
        ) {
            navigation.showRegistrationJumio(errorState)
        } else {
            navigation.showRegistrationMobile()
        }
    }

    private fun onJumioConfigError(error: Throwable) {
        "Error obtaining Jumio remote config.  Continuing without.".logErrorMessage(
            classNameForLog,
            true
        )
        // A config failure falls back to the mobile screen.
        navigation.showRegistrationMobile()
    }

    private fun showBiometricsOptIn() {
        if (isBiometricsAvailable()) {
            // The dialog's button callbacks on the controller feed back into
            // userBiometricsResponse.
            dialogService.showBiometricsPrompt(this!!.view as RegistrationVerifyPasscodeController)
        } else {
            routeAfterJumioConfig()
        }
    }

    private fun matchesPasscodePrefix(passcode: String): Boolean {
        // Compares the entry with the same-length start of the target, e.g. target "12345" and
        // entry "13" give prefix "12", which does not match.
        val prefix = passcodeToValidate.substring(0, passcode.length)
        return prefix == passcode
    }

    fun setBiometricsAvailable(biometricsAvailable: Boolean) {
        this.biometricsAvailable = biometricsAvailable
    }

    fun isBiometricsAvailable(): Boolean {
        return biometricsAvailable
    }

    fun getEnteredPasscode() = enteredPasscode
}
