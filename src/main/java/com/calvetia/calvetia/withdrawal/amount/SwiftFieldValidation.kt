/*
 * Rejects empty and whitespace-only values and accepts anything else; the error message is the
 * fixed swift error string, read from the given Context.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import com.calvetia.calvetia.R

class SwiftFieldValidation : WithdrawalFieldValidation {
    override fun validate(value: String): Boolean {
        return !value.isBlank()
    }

    override fun validationError(): ValidationError {
        return object : ValidationError {
            override fun getMessage(context: Context): String {
                return context.getString(R.string.page_withdrawal_error_swift)
            }
        }
    }
}
