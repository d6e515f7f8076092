/*
 * Two failure cases for listing payment instruments, both filled by toGetPaymentInstrumentsError.
 */
package com.calvetia.calvetia

enum class GetPaymentInstrumentsError {

    NOT_AUTHENTICATED,
    BLOCKED_ACCOUNT

}
