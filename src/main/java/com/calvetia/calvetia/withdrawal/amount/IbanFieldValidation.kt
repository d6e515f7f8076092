/*
 * Accepts any value with at least one non-whitespace character, so "" and "   " fail, and reports
 * the fixed iban error string from resources.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import com.calvetia.calvetia.R

class IbanFieldValidation : WithdrawalFieldValidation {
    override fun validate(value: String): Boolean {
        return !value.isBlank()
    }

    override fun validationError(): ValidationError {
        return object : ValidationError {
            override fun getMessage(context: Context): String {
                return context.getString(R.string.page_withdrawal_error_iban)
            }
        }
    }
}
