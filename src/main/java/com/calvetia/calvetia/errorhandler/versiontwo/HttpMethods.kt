/*
 * Maps a request method name to one of four supported methods, ignoring case.
 */
package com.calvetia.calvetia.errorhandler.versiontwo

import java.util.Locale

enum class HttpMethods {
    GET,
    POST,
    PUT,
    PATCH
    ;

    companion object {
        fun fromName(name: String?): HttpMethods? {
            // A fixed locale keeps the match independent of the device locale; null or any other
            // name yields null.
            return when (name?.lowercase(Locale.ENGLISH)) {
                "get" -> GET
                "post" -> POST
                "put" -> PUT
                "patch" -> PATCH
                else -> null
            }

        }
    }

}
