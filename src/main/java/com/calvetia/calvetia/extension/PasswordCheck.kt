/*
 * Results of validatePassword; each non-OK value names the first rule that failed.
 */
package com.calvetia.calvetia.extension

enum class PasswordCheck {
    OK,
    INSUFFICIENT_LENGTH,
    NO_LOWERCASE,
    NO_UPPERCASE,
    NO_NUMBERS,
    NO_SPECIAL_CHARS
}
