/*
 * Shows app-wide dialogs. Each method takes the callbacks to run for the user's answer, and the
 * two-outcome alerts take separate close and restart callbacks.
 */
package com.calvetia.calvetia.alerts

interface AlertsService {
    fun showConfirmAlert(yesCallback: () -> Unit)

    fun showDiscardAlert(yesCallback: () -> Unit)

    fun showSessionExpiredAlert(closeCallback: () -> Unit, restartCallback: () -> Unit)

    fun showRetryAlert(yesCallback: () -> Unit)

    fun showErrorAlert(okCallback: () -> Unit)

    fun showMessageAlert(title: String, message: String, okCallback: () -> Unit)

    fun showNetworkErrorAlert(okCallback: () -> Unit)

    fun showRestartAlert(closeCallback: () -> Unit, restartCallback: () -> Unit)
}
