package com.calvetia.calvetia

/** Error type for the Glint Login response. */
enum class LoginError {
    /** Redirect URI specify in the request as invalid */
    REDIRECT,
    /** the device is already registered */
    DEVICE_ALREADY_REGISTERED,
    /** the provided username / password don't match */
    INCORRECT_CREDENTIALS,
    /** this user has been blocked by an administrator */
    BLOCKED_ACCOUNT,
}
