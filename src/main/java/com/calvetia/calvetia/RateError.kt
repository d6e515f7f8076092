package com.calvetia.calvetia

/** Errors returned from the rate API */
enum class RateError {
    /** The session token is invalid. */
    SESSION_TOKEN_INVALID,
    /** This user is not logged in. */
    NOT_AUTHENTICATED,
    /** The source currency is invalid. */
    INVALID_CURRENCY,
    /** This user account has been blocked by an administrator */
    BLOCKED_ACCOUNT,
}
