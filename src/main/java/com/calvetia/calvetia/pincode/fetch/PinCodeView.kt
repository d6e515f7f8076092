/*
 * Error display contract, plus single-button dialog confirm and dismiss callbacks.
 */
package com.calvetia.calvetia.pincode.fetch

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface PinCodeView : SingleButtonDialogCallback {

  fun showPasscodeError()
  fun showGenericError()

}
