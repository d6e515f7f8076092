/*
 * The loading view is only a single-button dialog callback, which the presenter passes to the
 * dialogs it shows.
 */
package com.calvetia.calvetia.currencies.linkcard.linking

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface LinkConfirmLoadingView : SingleButtonDialogCallback {
}
