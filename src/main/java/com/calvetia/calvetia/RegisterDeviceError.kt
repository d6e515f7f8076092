package com.calvetia.calvetia

/** Errors returned from the register device API */
enum class RegisterDeviceError {
    /** The provided device id is already registered for this user */
    DEVICE_ALREADY_REGISTERED,
    /** This device has not been fully authenticated yet */
    USER_NOT_LOGGED_IN,
    /** The user's account has been blocked */
    BLOCKED_ACCOUNT,
    /** The SMS could not be sent */
    UNABLE_TO_SEND_SMS,
}
