/*
 * Five failure cases for a fee request; toFeeError maps a server code onto each of them.
 */
package com.calvetia.calvetia

enum class FeeError {

    INVALID_DATA,
    SESSION_TOKEN_INVALID,
    NOT_AUTHENTICATED,
    INVALID_CURRENCY,
    BLOCKED_ACCOUNT

}
