/*
 * Callbacks the loading presenter needs, plus the single-button dialog's confirm and dismiss.
 */
package com.calvetia.calvetia.card.activate.loading

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ActivateCardLoadingView : SingleButtonDialogCallback {

    fun showErrorToast()
}
