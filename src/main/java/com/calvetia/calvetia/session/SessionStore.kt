package com.calvetia.calvetia.session

/**
 * Simple in memory store for tokens.
 */
interface SessionStore {

    /**
     * Values live in memory only and are lost when the process ends.
     */
    var sessionToken: String

    var accessToken: String

    var deviceId : String
    /**
     * Removes all stored values.
     */
    fun clear()
}
