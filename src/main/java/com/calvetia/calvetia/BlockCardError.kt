/*
 * Four failure cases for blocking a card, produced by toBlockCardError.
 */
package com.calvetia.calvetia

enum class BlockCardError {

    NOT_AUTHENTICATED,
    INVALID_PAYMENT_INSTRUMENT,
    INACTIVE_CARD,
    BLOCKED_ACCOUNT

}
