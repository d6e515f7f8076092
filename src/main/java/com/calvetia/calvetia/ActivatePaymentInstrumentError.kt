package com.calvetia.calvetia

/**
 * Seven failure cases for activating a payment instrument; toActivatePaymentInstrumentError fills
 * every one of them.
 */
enum class ActivatePaymentInstrumentError {

    NOT_AUTHENTICATED,
    INVALID_DATA,
    INVALID_PAYMENT_INSTRUMENT,
    UNABLE_TO_ACTIVATE,
    INVALID_ACTIVATION_CODE,
    ACTIVATION_TRIES_EXCEEDED,
    BLOCKED_ACCOUNT

}
