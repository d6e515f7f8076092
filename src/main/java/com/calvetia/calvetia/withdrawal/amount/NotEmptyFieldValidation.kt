/*
 * Fails only the empty string; unlike the iban and swift checks, a whitespace-only value such as "
 * " passes. The error fills the required-field string with the resolved name of resource
 * fieldName.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import com.calvetia.calvetia.R

class NotEmptyFieldValidation(val fieldName: Int) : WithdrawalFieldValidation {
    override fun validate(value: String): Boolean {
        return value.isNotEmpty()
    }

    override fun validationError(): ValidationError {
        return object : ValidationError {
            override fun getMessage(context: Context): String {
                val errorString = context.getString(R.string.page_withdrawal_error_required_field)
                return String.format(errorString, context.getString(fieldName))
            }
        }
    }
}
