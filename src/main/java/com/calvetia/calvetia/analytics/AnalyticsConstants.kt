package com.calvetia.calvetia.analytics

/**
 * `AnalyticsConstants` holds a collection of constant string values used as
 * event values for various analytics events.
 *
 * *NB: When additional keys and values are needed for analytics, please append
 * them as new string constants, rather than adding direct string references everywhere.*
 */
class AnalyticsConstants {

    object Features

    /**
     * The key used for the user ID callback parameter on every Adjust event.
     */
    object Adjust {
        const val USERID = "userid"
    }
    object Origins

    object Keys

}
