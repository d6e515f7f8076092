/*
 * Turns numeric server error codes into GlintErrorCode constants, and then into narrower error
 * enums for each request. fromCode looks a code up in a map that is filled once from all
 * constants. Each toXError extension then compares the constant's name as a string and returns the
 * matching constant of its target enum. When no name matches, it logs the name through
 * logErrorMessage and returns null. A code therefore passes through fromCode and then one
 * converter, and null can arise at either step. Three plain functions at the end expose three
 * converters under distinct JVM names.
 */
package com.calvetia.calvetia

import com.calvetia.calvetia.extension.logErrorMessage

/**
 * code is the numeric value fromCode is keyed by; two constants may share one, as the card-load
 * codes below do.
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
     * 6000, 6001 and 6002 reappear below on SERVICE_ERROR, ALLOWANCE_EXCEEDED and CARD_DECLINED,
     * so fromCode never returns these three constants.
     */
    NON_SPECIFIC_CARD_LOAD_ERROR(6000),
    CARD_CHARGE_DECLINED(6002),
    EXCEEDED_DAILY_ALLOWANCE(6001),
    /**
     * Codes are not in numeric order; declaration order matters only for which duplicate the map
     * keeps.
     */
    PEER_TO_PEER_ERROR(3028),
    PEER_TO_PEER_LIMIT_EXCEEDED_ERROR(3037),
    PEER_TO_PEER_DAILY_LIMIT_EXCEEDED_ERROR(3038),
    PEER_TO_PEER_MONTHLY_LIMIT_EXCEEDED_ERROR(3039),
    SERVICE_ERROR(6000),
    ALLOWANCE_EXCEEDED(6001),
    CARD_DECLINED(6002),
    ADDRESS_DOESNT_MATCH(6003);

    companion object {
        // For codes shared by several constants, the one declared last wins
        private val map: MutableMap<Int, GlintErrorCode> = HashMap()

        /**
         * Runs after every constant is constructed, so values() lists all of them in declaration
         * order and later entries overwrite earlier ones with the same code.
         */
        init {
            for (errorCode in values()) {
                map[errorCode.code] = errorCode
            }
        }

        /**
         * Plain lookup. 3012 gives INCORRECT_PASSCODE, 6000 gives SERVICE_ERROR, and a code with
         * no constant, such as 9999, gives null.
         */
        fun fromCode(code: Int): GlintErrorCode? {
            return map[code]
        }
    }
}

/**
 * Matches on name strings rather than constants, so the compiler does not check them; a renamed
 * constant falls through to the logging branch. Eight of the nine AccountTransferError constants
 * have a branch; SESSION_TOKEN_INVALID (1002) reaches else and yields null. Example:
 * fromCode(5001) is INSUFFICIENT_FUNDS, which maps to AccountTransferError.INSUFFICIENT_FUNDS.
 */
internal fun GlintErrorCode.toAccountTransferError(): AccountTransferError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                AccountTransferError.NOT_AUTHENTICATED
            "INVALID_DATA" ->
                AccountTransferError.INVALID_DATA
            "RATE_NOT_AVAILABLE" ->
                AccountTransferError.RATE_NOT_AVAILABLE
            "INSUFFICIENT_FUNDS" ->
                AccountTransferError.INSUFFICIENT_FUNDS
            "INVALID_CURRENCY" ->
                AccountTransferError.INVALID_CURRENCY
            "INVALID_ACCOUNT_ID" ->
                AccountTransferError.INVALID_ACCOUNT_ID
            "BLOCKED_ACCOUNT" ->
                AccountTransferError.BLOCKED_ACCOUNT
            "TRANSFERS_SUSPENDED" ->
                AccountTransferError.TRANSFERS_SUSPENDED
            else -> {
                // Logs the unmatched constant's name before the branch ends in null, so every
                // unhandled code leaves a trace.
                logErrorMessage(
                        message = "accountTransferError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Only 2005 (NOT_AUTHENTICATED) and 4001 (BLOCKED_ACCOUNT) pass; anything else, such as
 * INVALID_DATA (1001), is logged and becomes null.
 */
internal fun GlintErrorCode.toAccountsError(): AccountsError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                AccountsError.NOT_AUTHENTICATED
            "BLOCKED_ACCOUNT" ->
                AccountsError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message = "accountsError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Returns GlintErrorCode itself, so it acts as a filter. Seven names pass through unchanged, for
 * example INCORRECT_PASSCODE (3012). Any other name, such as NOT_AUTHENTICATED (2005), is logged
 * and returns null.
 */
internal fun GlintErrorCode.toAuthenticateError(): GlintErrorCode? =
    when (name) {
        "INCORRECT_CREDENTIALS" ->
            GlintErrorCode.INCORRECT_CREDENTIALS
        "BLOCKED_ACCOUNT" ->
            GlintErrorCode.BLOCKED_ACCOUNT
        "PENDING_KYC" ->
            GlintErrorCode.PENDING_KYC
        "REJECTED_KYC" ->
            GlintErrorCode.REJECTED_KYC
        "INCORRECT_PASSCODE" ->
            GlintErrorCode.INCORRECT_PASSCODE
        "DEVICE_NOT_VALIDATED" ->
            GlintErrorCode.DEVICE_NOT_VALIDATED
        "DEVICE_NOT_REGISTERED" ->
            GlintErrorCode.DEVICE_NOT_REGISTERED
        else -> {
            logErrorMessage(
                message = "authenticateError error code not handled : ${this.name}",
                posDebug = false,
                className = "GlintErrorCode"
            )
            null
        }
    }

/**
 * Keeps the same two names as toAccountsError, NOT_AUTHENTICATED and BLOCKED_ACCOUNT, but returns
 * ProfileDetailsError constants.
 */
internal fun GlintErrorCode.toProfileDetailsError(): ProfileDetailsError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                ProfileDetailsError.NOT_AUTHENTICATED
            "BLOCKED_ACCOUNT" ->
                ProfileDetailsError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message = "profileDetailsError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Four names map; INSUFFICIENT_FUNDS (5001) has no branch here and yields null, although the
 * withdrawal converter maps it.
 */
internal fun GlintErrorCode.toBankTopUpError(): BankTopUpError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                BankTopUpError.NOT_AUTHENTICATED
            "INVALID_ACCOUNT_ID" ->
                BankTopUpError.INVALID_ACCOUNT_ID
            "INVALID_CURRENCY" ->
                BankTopUpError.INVALID_CURRENCY
            "BLOCKED_ACCOUNT" ->
                BankTopUpError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message = "bankTopUpError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Nine branches, one for every BankWithdrawalError constant. Example: 5004 resolves to
 * NAME_DOES_NOT_MATCH_THE_CLIENT and maps to the withdrawal constant of the same name.
 */
internal fun GlintErrorCode.toBankWithdrawalError(): BankWithdrawalError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                BankWithdrawalError.NOT_AUTHENTICATED
            "INVALID_DATA" ->
                BankWithdrawalError.INVALID_DATA
            "INVALID_ACCOUNT_ID" ->
                BankWithdrawalError.INVALID_ACCOUNT_ID
            "SERVER_INTERNAL_ERROR" ->
                BankWithdrawalError.SERVER_INTERNAL_ERROR
            "INSUFFICIENT_FUNDS" ->
                BankWithdrawalError.INSUFFICIENT_FUNDS
            "INVALID_CURRENCY" ->
                BankWithdrawalError.INVALID_CURRENCY
            "BLOCKED_ACCOUNT" ->
                BankWithdrawalError.BLOCKED_ACCOUNT
            "INVALID_FX_RATE" ->
                BankWithdrawalError.INVALID_FX_RATE
            "NAME_DOES_NOT_MATCH_THE_CLIENT" ->
                BankWithdrawalError.NAME_DOES_NOT_MATCH_THE_CLIENT
            else -> {
                logErrorMessage(
                        message = "bankWithdrawalError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Four names map, including SESSION_TOKEN_INVALID (1002); INVALID_DATA (1001) has no branch and
 * yields null.
 */
internal fun GlintErrorCode.toRateError(): RateError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                RateError.NOT_AUTHENTICATED
            "INVALID_CURRENCY" ->
                RateError.INVALID_CURRENCY
            "BLOCKED_ACCOUNT" ->
                RateError.BLOCKED_ACCOUNT
            "SESSION_TOKEN_INVALID" ->
                RateError.SESSION_TOKEN_INVALID
            else -> {
                logErrorMessage(
                        message = "rateError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * DUPLICATED_DID (3003) maps to a constant spelled DUPLICATE_DID. The names differ, so only this
 * explicit branch links them.
 */
internal fun GlintErrorCode.toInitialiseWithDidError(): InitialiseWithDidError? =
        when (name) {
            "API_VERSION_DEPRECATED" ->
                InitialiseWithDidError.API_VERSION_DEPRECATED
            "DUPLICATED_DID" ->
                InitialiseWithDidError.DUPLICATE_DID
            else -> {
                logErrorMessage(
                        message =
                                "initialiseWithDidError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Accepts only API_VERSION_DEPRECATED (3001) and INVALID_DIDK (3002); DUPLICATED_DID (3003) is
 * logged and yields null here.
 */
internal fun GlintErrorCode.toInitialiseWithDidkError(): InitialiseWithDidkError? =
        when (name) {
            "API_VERSION_DEPRECATED" ->
                InitialiseWithDidkError.API_VERSION_DEPRECATED
            "INVALID_DIDK" ->
                InitialiseWithDidkError.INVALID_DIDK
            else -> {
                logErrorMessage(
                        message =
                                "initialiseWithDidkError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Maps USER_NOT_FOUND (3025) and REDIRECT (7000); every other name, INVALID_CODE (3026) included,
 * yields null.
 */
internal fun GlintErrorCode.toRequestCodeError(): RequestCodeError? =
        when (name) {
            "USER_NOT_FOUND" ->
                RequestCodeError.USER_NOT_FOUND
            "REDIRECT" ->
                RequestCodeError.REDIRECT
            else -> {
                logErrorMessage(
                        message = "requestCodeError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Three names map: BLOCKED_ACCOUNT (4001), INVALID_OTP_CODE (3006) and OTP_TRIES_EXCEEDED (3008).
 */
internal fun GlintErrorCode.toSmsValidationError(): SmsValidationError? =
        when (name) {
            "BLOCKED_ACCOUNT" ->
                SmsValidationError.BLOCKED_ACCOUNT
            "INVALID_OTP_CODE" ->
                SmsValidationError.INVALID_OTP_CODE
            "OTP_TRIES_EXCEEDED" ->
                SmsValidationError.OTP_TRIES_EXCEEDED
            else -> {
                logErrorMessage(
                        message = "smsValidationError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * UNABLE_TO_SEND_SMS (5000) maps, but UNABLE_TO_SEND_SMS_SENT_EMAIL (101) is a different name and
 * falls to the logging branch, returning null.
 */
internal fun GlintErrorCode.toResendSmsCodeError(): ResendSmsCodeError? =
        when (name) {
            "BLOCKED_ACCOUNT" ->
                ResendSmsCodeError.BLOCKED_ACCOUNT
            "VALIDATION_CODES_EXCEEDED" ->
                ResendSmsCodeError.VALIDATION_CODES_EXCEEDED
            "UNABLE_TO_SEND_SMS" ->
                ResendSmsCodeError.UNABLE_TO_SEND_SMS
            else -> {
                logErrorMessage(
                        message = "resendSmsCodeError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Four names map, among them REDIRECT (7000) and DEVICE_ALREADY_REGISTERED (2002);
 * DEVICE_NOT_REGISTERED (2001) yields null.
 */
internal fun GlintErrorCode.toLoginError(): LoginError? =
        when (name) {
            "INCORRECT_CREDENTIALS" ->
                LoginError.INCORRECT_CREDENTIALS
            "BLOCKED_ACCOUNT" ->
                LoginError.BLOCKED_ACCOUNT
            "DEVICE_ALREADY_REGISTERED" ->
                LoginError.DEVICE_ALREADY_REGISTERED
            "REDIRECT" ->
                LoginError.REDIRECT
            else -> {
                logErrorMessage(
                        message = "loginError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Maps USER_NOT_LOGGED_IN (2004), DEVICE_ALREADY_REGISTERED (2002), BLOCKED_ACCOUNT (4001) and
 * UNABLE_TO_SEND_SMS (5000); everything else yields null.
 */
internal fun GlintErrorCode.toRegisterDeviceError(): RegisterDeviceError? =
        when (name) {
            "USER_NOT_LOGGED_IN" ->
                RegisterDeviceError.USER_NOT_LOGGED_IN
            "DEVICE_ALREADY_REGISTERED" ->
                RegisterDeviceError.DEVICE_ALREADY_REGISTERED
            "BLOCKED_ACCOUNT" ->
                RegisterDeviceError.BLOCKED_ACCOUNT
            "UNABLE_TO_SEND_SMS" ->
                RegisterDeviceError.UNABLE_TO_SEND_SMS
            else -> {
                logErrorMessage(
                        message =
                                "registerDeviceError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Five names map into LinkCardError; CARD_IS_NOT_BLOCKED (3020) has no branch and yields null.
 */
internal fun GlintErrorCode.toLinkCardError(): LinkCardError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                LinkCardError.NOT_AUTHENTICATED
            "INVALID_CURRENCY" ->
                LinkCardError.INVALID_CURRENCY
            "INVALID_PAYMENT_INSTRUMENT" ->
                LinkCardError.INVALID_PAYMENT_INSTRUMENT
            "INACTIVE_CARD" ->
                LinkCardError.INACTIVE_CARD
            "BLOCKED_ACCOUNT" ->
                LinkCardError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message = "linkCardError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Both GetPaymentInstrumentsError constants have a branch; any other name is logged and yields
 * null.
 */
internal fun GlintErrorCode.toGetPaymentInstrumentsError(): GetPaymentInstrumentsError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                GetPaymentInstrumentsError.NOT_AUTHENTICATED
            "BLOCKED_ACCOUNT" ->
                GetPaymentInstrumentsError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message =
                                "getPaymentInstrumentsError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Five branches cover every GetPinError constant. Example: 3018 resolves to OPERATION_BLOCKED,
 * which keeps its name in GetPinError.
 */
internal fun GlintErrorCode.toGetPinError(): GetPinError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                GetPinError.NOT_AUTHENTICATED
            "OPERATION_BLOCKED" ->
                GetPinError.OPERATION_BLOCKED
            "INCORRECT_AUTHENTICATION_CODE" ->
                GetPinError.INCORRECT_AUTHENTICATION_CODE
            "INVALID_PAYMENT_INSTRUMENT" ->
                GetPinError.INVALID_PAYMENT_INSTRUMENT
            "BLOCKED_ACCOUNT" ->
                GetPinError.BLOCKED_ACCOUNT
            else -> {
                logErrorMessage(
                        message = "getPinError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Five branches cover every FeeError constant; RATE_NOT_AVAILABLE (3024) has no branch and yields
 * null.
 */
internal fun GlintErrorCode.toFeeError(): FeeError? =
    when (name) {
        "NOT_AUTHENTICATED" ->
            FeeError.NOT_AUTHENTICATED
        "INVALID_DATA" ->
            FeeError.INVALID_DATA
        "INVALID_CURRENCY" ->
            FeeError.INVALID_CURRENCY
        "SESSION_TOKEN_INVALID" ->
            FeeError.SESSION_TOKEN_INVALID
        "BLOCKED_ACCOUNT" ->
            FeeError.BLOCKED_ACCOUNT
        else -> {
            logErrorMessage(
                message = "rateError error code not handled : ${this.name}",
                posDebug = false,
                className = "GlintErrorCode"
            )
            null
        }
    }

/**
 * Four branches cover every BlockCardError constant; CARD_IS_NOT_BLOCKED (3020) is not among them
 * and yields null.
 */
internal fun GlintErrorCode.toBlockCardError(): BlockCardError? =
    when (name) {
        "NOT_AUTHENTICATED" ->
            BlockCardError.NOT_AUTHENTICATED
        "INACTIVE_CARD" ->
            BlockCardError.INACTIVE_CARD
        "INVALID_PAYMENT_INSTRUMENT" ->
            BlockCardError.INVALID_PAYMENT_INSTRUMENT
        "BLOCKED_ACCOUNT" ->
            BlockCardError.BLOCKED_ACCOUNT
        else -> {
            logErrorMessage(
                message = "blockCardError error code not handled : ${this.name}",
                posDebug = false,
                className = "GlintErrorCode"
            )
            null
        }
    }

/**
 * Branches use SERVICE_ERROR, ALLOWANCE_EXCEEDED and CARD_DECLINED, the names fromCode returns for
 * 6000, 6001 and 6002. A code from fromCode(6002) therefore maps here, while CARD_CHARGE_DECLINED
 * passed in directly falls to null. ADDRESS_DOESNT_MATCH (6003) maps as well.
 */
internal fun GlintErrorCode.toStripeChargeCardErrorType(): StripeChargeCardError.ErrorType? =
    when (name) {
        "NOT_AUTHENTICATED" ->
            StripeChargeCardError.ErrorType.NOT_AUTHENTICATED
        "BLOCKED_ACCOUNT" ->
            StripeChargeCardError.ErrorType.BLOCKED_ACCOUNT
        "SERVICE_ERROR" ->
            StripeChargeCardError.ErrorType.SERVICE_ERROR
        "ALLOWANCE_EXCEEDED" ->
            StripeChargeCardError.ErrorType.ALLOWANCE_EXCEEDED
        "CARD_DECLINED" ->
            StripeChargeCardError.ErrorType.CARD_DECLINED
        "ADDRESS_DOESNT_MATCH" ->
            StripeChargeCardError.ErrorType.ADDRESS_DOESNT_MATCH
        else -> {
            logErrorMessage(
                message = "stripeChargeError error code not handled : ${this.name}",
                posDebug = false,
                className = "GlintErrorCode"
            )
            null
        }
    }

/**
 * A single branch: only INVALID_CODE (3026) maps; every other name is logged and yields null.
 */
internal fun GlintErrorCode.toChangePasswordError(): ChangePasswordError? =
        when (name) {
            "INVALID_CODE" ->
                ChangePasswordError.INVALID_CODE
            else -> {
                logErrorMessage(
                        message =
                                "changePasswordError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Five names map, including FAILED_VALIDATION (3021) and INCORRECT_AUTHENTICATION_CODE (3013).
 */
internal fun GlintErrorCode.toUpdateProfileDetailsError(): UpdateProfileDetailsError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                UpdateProfileDetailsError.NOT_AUTHENTICATED
            "FAILED_VALIDATION" ->
                UpdateProfileDetailsError.FAILED_VALIDATION
            "OPERATION_BLOCKED" ->
                UpdateProfileDetailsError.OPERATION_BLOCKED
            "BLOCKED_ACCOUNT" ->
                UpdateProfileDetailsError.BLOCKED_ACCOUNT
            "INCORRECT_AUTHENTICATION_CODE" ->
                UpdateProfileDetailsError.INCORRECT_AUTHENTICATION_CODE
            else -> {
                logErrorMessage(
                        message =
                                "updateProfileDetailsError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

/**
 * Seven branches cover every ActivatePaymentInstrumentError constant; OPERATION_BLOCKED (3018) is
 * not among them and yields null.
 */
internal fun GlintErrorCode.toActivatePaymentInstrumentError(): ActivatePaymentInstrumentError? =
        when (name) {
            "NOT_AUTHENTICATED" ->
                ActivatePaymentInstrumentError.NOT_AUTHENTICATED
            "INVALID_PAYMENT_INSTRUMENT" ->
                ActivatePaymentInstrumentError.INVALID_PAYMENT_INSTRUMENT
            "UNABLE_TO_ACTIVATE" ->
                ActivatePaymentInstrumentError.UNABLE_TO_ACTIVATE
            "BLOCKED_ACCOUNT" ->
                ActivatePaymentInstrumentError.BLOCKED_ACCOUNT
            "INVALID_ACTIVATION_CODE" ->
                ActivatePaymentInstrumentError.INVALID_ACTIVATION_CODE
            "ACTIVATION_TRIES_EXCEEDED" ->
                ActivatePaymentInstrumentError.ACTIVATION_TRIES_EXCEEDED
            "INVALID_DATA" ->
                ActivatePaymentInstrumentError.INVALID_DATA
            else -> {
                logErrorMessage(
                        message =
                                "activatePaymentInstrumentError error code not handled : ${this.name}",
                        posDebug = false,
                        className = "GlintErrorCode"
                )
                null
            }
        }

@JvmName("accountTransferErrorOf")
internal fun toAccountTransferError(code: GlintErrorCode) = code.toAccountTransferError()

/**
 * Same wrapper for the resend-code converter; Java callers see it as resendSmsCodeErrorOf.
 */
@JvmName("resendSmsCodeErrorOf")
internal fun toResendSmsCodeError(code: GlintErrorCode) = code.toResendSmsCodeError()

/**
 * Same wrapper for the SMS validation converter; Java callers see it as smsValidationErrorOf.
 */
@JvmName("smsValidationErrorOf")
internal fun toSmsValidationError(code: GlintErrorCode) = code.toSmsValidationError()
