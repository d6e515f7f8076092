/*
 * Checks a phone number with libphonenumber against a region and returns its national number when
 * valid. Any parse failure is logged and reported as invalid rather than thrown.
 */
package com.calvetia.calvetia.extension

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Validate a phone number
 *
 * @param countryCode in alpha-2 string
 */
internal fun String.validateMobileNumber(countryCode: String?): PhoneNumberValidationResult {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phoneNumber = try {
        // With a null region, only numbers in international form starting with "+" can parse.
        // Others throw, which leads to the invalid result below.
        val phoneNumberProtoBuffer = phoneUtil.parse(
            this@validateMobileNumber,
            countryCode
        )
        val isValidPhoneNumber = phoneUtil.isValidNumber(phoneNumberProtoBuffer)

        when (isValidPhoneNumber) {
            true -> PhoneNumberValidationResult(
                isValid = true,
                nationalNumber = phoneNumberProtoBuffer.nationalNumber.toString()
            )
            false -> PhoneNumberValidationResult(isValid = false)
        }
    } catch (e: Exception) {
        "NumberParseException was thrown: ".logError("invalidMobileError", e)
        PhoneNumberValidationResult(isValid = false)
    }

    return phoneNumber
}
