package com.calvetia.calvetia

/**
 * Two failure cases for reading accounts, filled by toAccountsError from GlintErrorCode.
 */
enum class AccountsError {

    NOT_AUTHENTICATED,
    BLOCKED_ACCOUNT

}
