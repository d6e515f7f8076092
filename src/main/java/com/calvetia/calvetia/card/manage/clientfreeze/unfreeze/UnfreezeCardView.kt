package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

/**
 * Dialog callbacks come from SingleButtonDialogCallback; popScreen is called only on success.
 */
interface UnfreezeCardView : SingleButtonDialogCallback {
    fun popScreen()
}
