/*
 * Callbacks for the cancel screen: dialog confirm and dismiss, plus success.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface CancelCardView : SingleButtonDialogCallback {
    fun onCardCancelled()
}
