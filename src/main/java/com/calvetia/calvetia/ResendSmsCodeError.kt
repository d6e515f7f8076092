package com.calvetia.calvetia

/**
 * Reasons resending the SMS code can fail.
 */
enum class ResendSmsCodeError{
    // We've retried a bunch of times
    VALIDATION_CODES_EXCEEDED,

    // Your account has been locked
    BLOCKED_ACCOUNT,

    // Dude, we can't send you an SMS
    UNABLE_TO_SEND_SMS;
}
