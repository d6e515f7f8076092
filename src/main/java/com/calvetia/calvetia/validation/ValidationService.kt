/*
 * Declares yes-or-no checks for an email address and a passcode.
 */
package com.calvetia.calvetia.validation

interface ValidationService {
    fun isEmailValid(email: String): Boolean
    fun isPasscodeValid(passcode: String): Boolean
}
