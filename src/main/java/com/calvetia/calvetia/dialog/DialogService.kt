/*
 * Contract for showing the app's fixed dialogs, with one method per dialog. Each method takes a
 * nullable callback of the single- or double-button type that fits the dialog's buttons. Only the
 * biometrics error dialog also takes its message from the caller.
 */
package com.calvetia.calvetia.dialog

interface DialogService {
    fun showServerUnavailable(callback: SingleButtonDialogCallback?)

    fun showBiometricsPrompt(callback: DoubleButtonDialogCallback?)

    fun showBiometricsChanged(callback: SingleButtonDialogCallback?)

    fun showContactExists(callback: DoubleButtonDialogCallback?)

    fun showVerificationInProgress(callback: SingleButtonDialogCallback?)

    fun showRatePrompt(callback: DoubleButtonDialogCallback?)

    fun showForceUpdate(callback: DoubleButtonDialogCallback?)

    fun showNetworkUnavailable(callback: SingleButtonDialogCallback?)

    fun showBiometricsError(callback: SingleButtonDialogCallback?, message: String)

    fun showInvalidData(callback: SingleButtonDialogCallback?)

    fun showLogout(callback: DoubleButtonDialogCallback?)
}
