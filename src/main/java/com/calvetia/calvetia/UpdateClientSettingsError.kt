package com.calvetia.calvetia

/**
 * Reasons saving client settings can fail.
 */
enum class UpdateClientSettingsError{
    // The user is not authenticated.
    NOT_AUTHENTICATED,

    // Your account has been blocked.  Please contact support.
    BLOCKED_ACCOUNT;
}
