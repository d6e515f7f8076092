/*
 * Password check results, with a CONFIRM-prefixed counterpart listed for each rule.
 */
package com.calvetia.calvetia.extension

enum class PasswordConfirm {
    OK,
    AT_LEAST_8_CHARS,
    NO_LOWERCASE,
    NO_UPPERCASE,
    NO_NUMBERS,
    NO_SPECIAL_CHARS,
    CONFIRM_8_CHARS,
    CONFIRM_LOWERCASE,
    CONFIRM_UPPERCASE,
    CONFIRM_NUMBERS,
    CONFIRM_SPECIAL_CHARS
}
