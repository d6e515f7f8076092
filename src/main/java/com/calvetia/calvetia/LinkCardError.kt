package com.calvetia.calvetia

/** Error type for the Glint linkCard response. */
enum class LinkCardError {
    /** the device for the current user has not been validated yet */
    NOT_AUTHENTICATED,

    /** the provided currency is invalid */
    INVALID_CURRENCY,

    /**
     * the card is either nonexistent, or does not belong to this user or is not a physical card
     */
    INVALID_PAYMENT_INSTRUMENT,

    /** the payment instrument is in blocked or pending delete state */
    INACTIVE_CARD,

    /** the access to this resource has been blocked for this user */
    BLOCKED_ACCOUNT
}
