package com.calvetia.calvetia

/**
 * Both fields may be null, so an error can carry a type, a message, either or neither.
 */
data class StripeChargeCardError(val errorCode: ErrorType?, val errorMessage: String?){
    enum class ErrorType {
        // Service unavailable at the moment.
        SERVICE_ERROR,

        // The user's funding allowance has been exceeded
        ALLOWANCE_EXCEEDED,

        // The card was declined
        CARD_DECLINED,

        // The address doesn't match the address on file
        ADDRESS_DOESNT_MATCH,

        // The user is not authenticated
        NOT_AUTHENTICATED,

        // Your account has been blocked.  Please contact support
        BLOCKED_ACCOUNT;
    }
}
