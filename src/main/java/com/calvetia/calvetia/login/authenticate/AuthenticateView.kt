/*
 * The authenticate screen, used by its presenter only as a callback for single- and double-button
 * dialogs.
 */
package com.calvetia.calvetia.login.authenticate

import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface AuthenticateView : DoubleButtonDialogCallback, SingleButtonDialogCallback
