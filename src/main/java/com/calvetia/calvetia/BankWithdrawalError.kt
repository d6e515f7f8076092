/*
 * Nine failure cases for a bank withdrawal; toBankWithdrawalError has a branch for each one.
 */
package com.calvetia.calvetia

enum class BankWithdrawalError {

    NOT_AUTHENTICATED,
    INVALID_ACCOUNT_ID,
    INVALID_FX_RATE,
    INVALID_CURRENCY,
    BLOCKED_ACCOUNT,
    INSUFFICIENT_FUNDS,
    INVALID_DATA,
    SERVER_INTERNAL_ERROR,
    NAME_DOES_NOT_MATCH_THE_CLIENT

}
