/*
 * Two plain error constants: not authenticated and blocked account.
 */
package com.calvetia.calvetia

enum class GetClientSettingsError {

    NOT_AUTHENTICATED,
    BLOCKED_ACCOUNT

}
