/*
 * View contract: the dialog callbacks from SingleButtonDialogCallback plus a toast.
 */
package com.calvetia.calvetia.card.activate.activating

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ActivatingCardView : SingleButtonDialogCallback {

    fun showToast()
}
