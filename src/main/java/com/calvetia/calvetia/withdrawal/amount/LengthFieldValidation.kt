/*
 * Passes only values whose length equals requiredLength exactly: with 8, both a 7- and a
 * 9-character value fail.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import com.calvetia.calvetia.R

class LengthFieldValidation(
    val fieldName: Int,
    val requiredLength: Int
) : WithdrawalFieldValidation {
    override fun validate(value: String): Boolean {
        return value.length == requiredLength
    }

    override fun validationError(): ValidationError {
        return object : ValidationError {
            override fun getMessage(context: Context): String {
                val errorString = context.getString(R.string.page_withdrawal_error_required_length)
                // The format string receives the field's resolved name first and the required
                // length, as text, second.
                return String.format(
                    errorString,
                    context.getString(fieldName),
                    requiredLength.toString()
                )
            }
        }
    }
}
