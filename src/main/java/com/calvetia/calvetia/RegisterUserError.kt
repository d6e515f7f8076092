package com.calvetia.calvetia

/**
 * Reasons a registration attempt can fail, one per value.
 */
enum class RegisterUserError{
    UNABLE_TO_SEND_SMS_SENT_EMAIL,

    // A user has already registered this device
    DEVICE_ALREADY_REGISTERED,

    // An account for this user already exists
    USER_ALREADY_REGISTERED,

    FAILED_VALIDATION,

    //dude, we were unable to send you an sms
    UNABLE_TO_SEND_SMS;
}
