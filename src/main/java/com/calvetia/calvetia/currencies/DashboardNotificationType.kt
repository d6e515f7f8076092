/*
 * Enumerates the dashboard notification kinds, each with optional header and message string
 * resource ids and flags for a dismiss button and an arrow.
 */
package com.calvetia.calvetia.currencies

import androidx.annotation.StringRes

enum class DashboardNotificationType(@StringRes val headerRes: Int? = null,
                                     @StringRes val messageRes: Int? = null,
                                     val hasDismissButton: Boolean = false,
                                     val hasArrow: Boolean = false) {
    /**
     * Uses every default: no header or message resource, and neither control.
     */
    NONE,
    VERIFY_ID(
        2131886533,
        2131886534,
        hasArrow = true
    ),
    CALL_CUSTOMER_SERVICE(
        2131886527,
        2131886528,
        hasArrow = true
    ),
    DETAILS_SUBMITTED(
        2131886529,
        2131886530
    ),
    GET_STARTED(
        2131886531,
        2131886532,
        hasDismissButton = true
    ),
    /**
     * This is the only entry with both flags set.
     */
    ACTIVATE_CARD(
        2131886525,
        2131886526,
        hasDismissButton = true,
        hasArrow = true
    );
}
