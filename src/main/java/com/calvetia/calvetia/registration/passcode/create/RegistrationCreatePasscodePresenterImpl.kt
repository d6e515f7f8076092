/*
 * Collects registration passcode digits one appendDigit call at a time, showing progress through
 * setFilledCircles and clearing any error on each change. The passcode starts from the stored
 * client model. Every write copies the model read once at construction. When a digit is added to a
 * four-character passcode, the result is validated. A valid passcode is saved and navigation moves
 * to the verify step with the error state and passcode; an invalid one shows an error.
 */
package com.calvetia.calvetia.registration.passcode.create

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.validation.ValidationService

class RegistrationCreatePasscodePresenterImpl (
    view: PasscodeBaseView?,
    clientService: ClientService,
    validation: ValidationService,
    navigation: RootNavigationService,
    biometrics: BiometricsService,
    errorState: RegistrationErrorState,
) : PasscodeBasePresenter {

    private var view: PasscodeBaseView? = view

    private val clientService: ClientService = clientService
    private val validation: ValidationService = validation
    private val navigation: RootNavigationService = navigation
    private val biometrics: BiometricsService = biometrics
    private val errorState: RegistrationErrorState = errorState

    /**
     * Read once; updatePasscode and persistPasscode both copy this snapshot rather than re-reading
     * the service.
     */
    private val clientModel: ClientModel = clientService.retrieveModel()

    /**
     * A null stored passcode starts as empty, so the length checks in appendDigit hold from the
     * first digit.
     */
    private var passcode = clientModel.passcode ?: ""

    private fun appendDigit2(buttonText: String) {
        view?.hideError()

        passcode += buttonText
        view?.setFilledCircles(passcode.length)
    }

    private fun submitPasscode() {
        when (validation.isPasscodeValid(passcode)) {
            true -> {
                persistPasscode()
                navigation.showRegistrationVerifyPasscode(errorState, passcode)
            }
            false -> view?.showError()
        }
    }

    private fun updatePasscode(passcode: String) {
        var clientModel = clientModel.copy(passcode = passcode)
        clientService.updateModel(clientModel)
    }

    private fun persistPasscode() {
        // Saving the new passcode also resets validatePasscode on the model.
        val clientModel = clientModel.copy(passcode = passcode, validatePasscode = "")
        clientService.updateModel(clientModel)
    }


    override fun start() {
        // Only restores the circle count; the passcode field already holds the same stored value
        // from construction.
        clientModel.passcode?.let {
            view?.setFilledCircles(it.length)
        }

    }

    override fun deleteDigit() {
        // Deleting from an empty passcode does nothing, so no error is hidden and the circles stay
        // unchanged.
        if (passcode.isNotEmpty()) {
            view?.hideError()
            passcode = passcode.dropLast(1)
            view?.setFilledCircles(passcode.length)
        }
    }

    override fun goBack() {
        // Keeps the digits typed so far in the client model without validating them or touching
        // validatePasscode.
        updatePasscode(passcode)
    }

    override fun destroy() {
        view = null
    }

    override fun onOptInChanged(isOptIn: Boolean) {

    }

    override fun onBiometricsChanged() {
    }



    override fun appendDigit(number: String) {
        // Inputs longer than one character are ignored.
        if (number.length > 1) {
            return
        }

        try {
            when {
                passcode.length < 4 -> {
                    appendDigit2(number)
                }
                // Example: with "1234" held, appending "5" gives "12345", which is then validated;
                // at length five or more, further digits fall to the else branch and are dropped.
                passcode.length == 4 -> {
                    appendDigit2(number)
                    submitPasscode()
                }
                else -> {
                    return
                }
            }
        } catch (e: Exception) {
            // Any exception from appending, validation, saving or navigation is printed and
            // swallowed, leaving the passcode as built so far.
            e.printStackTrace()
        }
    }

}
