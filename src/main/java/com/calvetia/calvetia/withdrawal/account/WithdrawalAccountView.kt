/*
 * Display operations the withdrawal account presenter calls: a name, and per-field errors keyed by
 * view id; it also extends SingleButtonDialogCallback.
 */
package com.calvetia.calvetia.withdrawal.account

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.withdrawal.amount.ValidationError

interface WithdrawalAccountView : SingleButtonDialogCallback {

    fun showName(name: String)

    fun clearErrors()

    fun showValidationError(viewId: Int, error: ValidationError)

    fun clearFieldError(viewId: Int)
}
