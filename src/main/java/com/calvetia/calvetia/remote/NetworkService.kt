package com.calvetia.calvetia.remote

/**
 * Abstraction over connectivity checks, so callers do not touch Android APIs directly.
 */
interface NetworkService {

    /**
     * Callers use this to decide whether to attempt a request.
     */
    fun isAvailable(): Boolean
}
