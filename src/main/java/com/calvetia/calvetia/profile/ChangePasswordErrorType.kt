/*
 * Lists the failures a password change can report, currently only a wrong current password.
 */
package com.calvetia.calvetia.profile

enum class ChangePasswordErrorType {
    INVALID_CURRENT_PASSWORD
}
