/*
 * View calls for the loading presenter, plus single-button dialog callbacks.
 */
package com.calvetia.calvetia.dashboard.loading

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface DashboardLoadingView :
    SingleButtonDialogCallback {
    fun showErrorToast()
    fun onClientIdLoaded(clientId: String)
}
