package com.calvetia.calvetia

/**
 * Reasons loading transactions can fail.
 */
enum class TransactionsError {
    // The user is not authenticated
    NOT_AUTHENTICATED,

    // The account id is not valid
    INVALID_ACCOUNT_ID,

    // Your account has been blocked.  Please contact support.
    BLOCKED_ACCOUNT;
}
