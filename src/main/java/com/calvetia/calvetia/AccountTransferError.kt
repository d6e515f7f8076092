package com.calvetia.calvetia

/**
 * Nine failure cases for a transfer between accounts; toAccountTransferError in GlintErrorCode.kt
 * produces them from server codes.
 */
enum class AccountTransferError {

    INVALID_DATA,
    SESSION_TOKEN_INVALID,
    NOT_AUTHENTICATED,
    INVALID_ACCOUNT_ID,
    INVALID_CURRENCY,
    RATE_NOT_AVAILABLE,
    BLOCKED_ACCOUNT,
    INSUFFICIENT_FUNDS,
    TRANSFERS_SUSPENDED

}
