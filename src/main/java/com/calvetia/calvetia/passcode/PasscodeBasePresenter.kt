package com.calvetia.calvetia.passcode

interface PasscodeBasePresenter {
    fun start()

    fun appendDigit(number: String)

    fun deleteDigit()

    fun goBack()

    fun destroy()

    fun onOptInChanged(optIn: Boolean)

    fun onBiometricsChanged()

    /**
     * Default no-op, so presenters with no other dialogs need not override it.
     */
    fun onOtherDialogConfirmed() {
    }
}
