package com.calvetia.calvetia.util

/**
 * Other 5xx codes, such as 502 or 503, return false.
 */
object HttpUtil {

    /**
     * Status codes whose body carries the API's error JSON (client errors and 500).
     */
    fun isSupportedHttpError(code: Int): Boolean = code in 400..499 || code == 500
}
