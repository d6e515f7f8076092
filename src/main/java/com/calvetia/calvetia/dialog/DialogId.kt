/*
 * Identifies which dialog fired a callback, and turns a stored name back into a constant.
 */
package com.calvetia.calvetia.dialog

enum class DialogId {
    DEFAULT,

    LOGOUT,
    FORCE_UPDATE,
    NETWORK_UNAVAILABLE,
    SERVER_UNAVAILABLE,
    BLOCK_CARD,
    VERIFICATION_IN_PROGRESS,
    INVALID_DATA,
    CLOSE,
    MOBILE_CONFIRMATION,
    RATE_PROMPT,
    BIOMETRICS_PROMPT,
    BIOMETRICS_ERROR,
    BIOMETRICS_CHANGED,
    CONTACT_EXISTS;

    companion object {
        private val map = values().associateBy(DialogId::name)

        /**
         * The match is exact and case-sensitive: "LOGOUT" gives LOGOUT, while "logout" or "" gives
         * DEFAULT.
         */
        fun fromName(name: String) = map[name] ?: DEFAULT
    }
}
