package com.calvetia.calvetia.passcode

interface PasscodeBasePresenter {
    fun start()

    fun appendDigit(number: String)

    fun deleteDigit()

    fun goBack()

    fun destroy()

    fun onOptInChanged(optIn: Boolean) = userBiometricsResponse(optIn)

    /**
     * Default no-op; the verify screens answer the biometrics opt-in prompt here.
     */
    fun userBiometricsResponse(optIn: Boolean) {
    }

    /**
     * Default no-op; only the enter-passcode screen offers logout.
     */
    fun onLogoutConfirmed() {
    }

    fun onBiometricsChanged()

    /**
     * Default no-op, so presenters with no other dialogs need not override it.
     */
    fun onOtherDialogConfirmed() {
    }
}
