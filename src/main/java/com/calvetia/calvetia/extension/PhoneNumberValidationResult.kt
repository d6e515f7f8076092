/*
 * Holds a phone validation outcome; by default it is invalid and has no number.
 */
package com.calvetia.calvetia.extension

data class PhoneNumberValidationResult(
    val isValid: Boolean = false,
    val nationalNumber: String? = null,
) {
    fun isValidNumber(): Boolean = isValid
}
