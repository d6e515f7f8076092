package com.calvetia.calvetia

/**
 * Numeric API error codes; the list is not in order and some codes appear twice.
 */
enum class GlintErrorCode(val code: Int) {
    REDIRECT(7000),
    UNABLE_TO_SEND_SMS_SENT_EMAIL(101),
    INVALID_DATA(1001),
    SESSION_TOKEN_INVALID(1002),
    DEVICE_NOT_REGISTERED(2001),
    DEVICE_ALREADY_REGISTERED(2002),
    DEVICE_NOT_VALIDATED(2003),
    USER_NOT_LOGGED_IN(2004),
    NOT_AUTHENTICATED(2005),
    API_VERSION_DEPRECATED(3001),
    INVALID_DIDK(3002),
    DUPLICATED_DID(3003),
    USER_ALREADY_REGISTERED(3004),
    INCORRECT_CREDENTIALS(3005),
    INVALID_OTP_CODE(3006),
    INVITE_CODE_NOT_ACCEPTED(3007),
    OTP_TRIES_EXCEEDED(3008),
    INVALID_ACCOUNT_ID(3009),
    INVALID_FX_RATE(3010),
    INVALID_CURRENCY(3011),
    INCORRECT_PASSCODE(3012),
    INCORRECT_AUTHENTICATION_CODE(3013),
    INVALID_PAYMENT_INSTRUMENT(3014),
    UNABLE_TO_ACTIVATE(3015),
    INVALID_ACTIVATION_CODE(3016),
    ACTIVATION_TRIES_EXCEEDED(3017),
    OPERATION_BLOCKED(3018),
    INACTIVE_CARD(3019),
    CARD_IS_NOT_BLOCKED(3020),
    FAILED_VALIDATION(3021),
    VALIDATION_CODES_EXCEEDED(3022),
    NUMBER_IS_ALREADY_VALIDATED(3023),
    RATE_NOT_AVAILABLE(3024),
    USER_NOT_FOUND(3025),
    INVALID_CODE(3026),
    BLOCKED_ACCOUNT(4001),
    PROFILE_NOT_IN_QUEUE(4003),
    PENDING_KYC(4004),
    REJECTED_KYC(4005),
    TERMS_AND_CONDITIONS_UPDATED(4006),
    UNABLE_TO_SEND_SMS(5000),
    INSUFFICIENT_FUNDS(5001),
    USER_DOES_NOT_EXIST(5002),
    SERVER_INTERNAL_ERROR(5003),
    NAME_DOES_NOT_MATCH_THE_CLIENT(5004),
    TRANSFERS_SUSPENDED(5007),
    /**
     * 6000 is also used by SERVICE_ERROR, which is declared later and so wins lookups.
     */
    NON_SPECIFIC_CARD_LOAD_ERROR(6000),
    CARD_CHARGE_DECLINED(6002),
    /**
     * 6001 is also used by ALLOWANCE_EXCEEDED, which wins lookups.
     */
    EXCEEDED_DAILY_ALLOWANCE(6001),
    PEER_TO_PEER_ERROR(3028),
    PEER_TO_PEER_LIMIT_EXCEEDED_ERROR(3037),
    PEER_TO_PEER_DAILY_LIMIT_EXCEEDED_ERROR(3038),
    PEER_TO_PEER_MONTHLY_LIMIT_EXCEEDED_ERROR(3039),
    /**
     * fromCode(6000) returns this rather than NON_SPECIFIC_CARD_LOAD_ERROR.
     */
    SERVICE_ERROR(6000),
    ALLOWANCE_EXCEEDED(6001),
    /**
     * fromCode(6002) returns this rather than CARD_CHARGE_DECLINED.
     */
    CARD_DECLINED(6002),
    ADDRESS_DOESNT_MATCH(6003);

    companion object {
        // For codes shared by several constants, the one declared last wins
        private val map: MutableMap<Int, GlintErrorCode> = HashMap()

        init {
            for (errorCode in values()) {
                map[errorCode.code] = errorCode
            }
        }

        /**
         * Returns null for any code with no constant, so callers must handle unknown codes.
         */
        fun fromCode(code: Int): GlintErrorCode? {
            return map[code]
        }
    }
}
