package com.calvetia.calvetia.util

import java.util.UUID

/**
 * Nothing is stored here; a caller must keep the id to reuse it.
 */
object UidUtil {

    /**
     * A new random id on every call.
     */
    fun generateDeviceId(): String = UUID.randomUUID().toString()
}
