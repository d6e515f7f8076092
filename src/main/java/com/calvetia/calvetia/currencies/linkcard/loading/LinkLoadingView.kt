/*
 * Adds nothing beyond SingleButtonDialogCallback, the dialog confirm and dismiss hooks.
 */
package com.calvetia.calvetia.currencies.linkcard.loading

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface LinkLoadingView : SingleButtonDialogCallback
