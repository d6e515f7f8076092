/*
 * Holds the last password-change error, null when there is none, for presenters to read and clear.
 */
package com.calvetia.calvetia.profile

interface ChangePasswordService {
    var errorType: ChangePasswordErrorType?
}
