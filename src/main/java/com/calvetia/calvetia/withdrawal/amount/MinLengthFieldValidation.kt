/*
 * Passes values at least requiredLength characters long: with 3, "ab" fails while "abc" and "abcd"
 * pass.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import com.calvetia.calvetia.R

class MinLengthFieldValidation(
    val fieldName: Int,
    val requiredLength: Int
) : WithdrawalFieldValidation {
    override fun validate(value: String): Boolean {
        return value.length >= requiredLength
    }

    override fun validationError(): ValidationError {
        return object : ValidationError {
            override fun getMessage(context: Context): String {
                val errorString = context.getString(R.string.page_withdrawal_error_required_length)
                // Reuses the exact-length error string, filled with the resolved field name and
                // requiredLength as text, so the text does not state it is a minimum.
                return String.format(
                    errorString,
                    context.getString(fieldName),
                    requiredLength.toString()
                )
            }
        }
    }
}
