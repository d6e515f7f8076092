/*
 * Checks a password against length, lowercase, uppercase, digit and special-character rules in
 * that order, and reports only the first rule it fails.
 */
package com.calvetia.calvetia.extension

/**
 * For example, "abcdefgh" passes the length and lowercase checks, so it returns NO_UPPERCASE even
 * though digits and special characters are also missing.
 */
fun String.validatePassword(): PasswordCheck = when {
    !hasMinimumLength() -> PasswordCheck.INSUFFICIENT_LENGTH
    !hasLowercase() -> PasswordCheck.NO_LOWERCASE
    !hasUppercase() -> PasswordCheck.NO_UPPERCASE
    !hasNumbers() -> PasswordCheck.NO_NUMBERS
    !hasSpecialChars() -> PasswordCheck.NO_SPECIAL_CHARS
    else -> PasswordCheck.OK
}

fun String.hasLowercase() = Regex("(.*[a-z]).*").containsMatchIn(this)

fun String.hasUppercase() = Regex("(.*[A-Z]).*").containsMatchIn(this)

fun String.hasNumbers() = Regex("(.*[0-9]).*").containsMatchIn(this)

fun String.hasSpecialChars() = Regex(".*[!\"#\$%&‘()*+,-./<:;=?>\\[\\]@\\\\\\^_`{|}~ ]+.*").containsMatchIn(this)

fun String.hasMinimumLength() = this.length >= 8
