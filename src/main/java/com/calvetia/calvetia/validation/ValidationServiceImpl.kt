/*
 * Implements those checks with the platform email pattern and a fixed-length, all-digit passcode
 * rule.
 */
package com.calvetia.calvetia.validation

import android.util.Patterns

class ValidationServiceImpl : ValidationService {

    /**
     * matches() needs the whole string to fit the pattern, so valid text followed by extra
     * characters fails.
     */
    override fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * A passcode is exactly five digits.
     */
    override fun isPasscodeValid(passcode: String): Boolean =
        passcode.length == PASSCODE_LENGTH && passcode.all { it.isDigit() }

    companion object {
        /**
         * The length check runs first, so "1234" fails without a digit test; isDigit also accepts
         * non-ASCII Unicode digits.
         */
        private const val PASSCODE_LENGTH = 5
    }
}
