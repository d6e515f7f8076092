/*
 * Collects the digits of a new passcode in a buffer and mirrors its length on the view's circles.
 * Once five digits are in, it navigates to verification with the credentials and the error flag.
 */
package com.calvetia.calvetia.passcode.create

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.service.biometrics.BiometricsService

class CreatePasscodePresenterImpl(
    private var view: PasscodeBaseView?,
    private val navigation: RootNavigationService,
    private val biometrics: BiometricsService,
    private val email: String,
    private val password: String,
    private val showError: Boolean) : PasscodeBasePresenter {

    private val passcode = StringBuilder()

    override fun start() {
        if (showError) {
            view?.showError()
        }
    }

    /**
     * Each call appends one digit; the fifth digit hands the passcode on to verification together
     * with the stored credentials.
     */
    override fun appendDigit(number: String) {
        passcode.append(number)
        view?.hideError()
        view?.setFilledCircles(passcode.length)

        // For example, after taps 1, 2, 3, 4, 5 the buffer reads 12345 and that string is passed
        // on; the buffer itself is not cleared here.
        if (passcode.length == 5) {
            navigation.showVerifyPasscode(email, password, passcode.toString(), showError)
        }
    }

    override fun deleteDigit() {
        view?.hideError()
        // On an empty buffer a delete only hides the error and leaves the circles as they are.
        if (passcode.length > 0) {
            passcode.deleteCharAt(passcode.length - 1)
            view?.setFilledCircles(passcode.length)
        }
    }

    override fun goBack() {
        navigation.popCurrentController()
    }

    override fun destroy() {
        this.view = null
    }

    /**
     * Overrides the interface default, which would forward to userBiometricsResponse, so opt-in
     * changes are ignored here.
     */
    override fun onOptInChanged(optIn: Boolean) {
    }

    override fun onBiometricsChanged() {
    }
}
