/*
 * Four failure cases for a bank top-up, produced by toBankTopUpError.
 */
package com.calvetia.calvetia

enum class BankTopUpError {

    NOT_AUTHENTICATED,
    INVALID_ACCOUNT_ID,
    INVALID_CURRENCY,
    BLOCKED_ACCOUNT

}
