/*
 * View contract for card load, adding only the single-button dialog callback.
 */
package com.calvetia.calvetia.topup.show.cardload

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface CardLoadView : SingleButtonDialogCallback
