/*
 * Callbacks the loading presenter drives, plus the dialog confirm and dismiss hooks.
 */
package com.calvetia.calvetia.card.manage.loading

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface ManageCardLoadingView : SingleButtonDialogCallback {
    fun showErrorToast()
    fun finishActivity()
}
