/*
 * Five failure cases for fetching a PIN; toGetPinError has a branch for each one.
 */
package com.calvetia.calvetia

enum class GetPinError {

    NOT_AUTHENTICATED,
    INCORRECT_AUTHENTICATION_CODE,
    INVALID_PAYMENT_INSTRUMENT,
    OPERATION_BLOCKED,
    BLOCKED_ACCOUNT

}
