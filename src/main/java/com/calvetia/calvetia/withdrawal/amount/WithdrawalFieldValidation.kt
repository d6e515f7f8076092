/*
 * Contract for checking one field's text and reporting its error.
 */
package com.calvetia.calvetia.withdrawal.amount

interface WithdrawalFieldValidation {
    fun validate(value: String): Boolean
    fun validationError(): ValidationError
}
