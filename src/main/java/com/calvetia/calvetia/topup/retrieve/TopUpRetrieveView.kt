/*
 * The screen's view contract is only the single-button dialog callbacks, which the controller uses
 * to retry or close.
 */
package com.calvetia.calvetia.topup.retrieve

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface TopUpRetrieveView : SingleButtonDialogCallback
