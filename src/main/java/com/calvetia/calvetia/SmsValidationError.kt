package com.calvetia.calvetia

/**
 * Reasons checking an entered SMS code can fail.
 */
enum class SmsValidationError {
    // you entered the wrong code
    INVALID_OTP_CODE,

    // You entered the wrong code too many times
    OTP_TRIES_EXCEEDED,

    // Your account has been blocked.  Please contact support.
    BLOCKED_ACCOUNT;
}
