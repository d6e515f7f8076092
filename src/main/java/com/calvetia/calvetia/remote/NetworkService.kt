package com.calvetia.calvetia.remote

/**
 * Abstraction over connectivity checks, so callers do not touch Android APIs directly.
 */
interface NetworkService {

    /**
     * True when there is no network; callers use this to decide whether to attempt a request.
     */
    fun isUnavailable(): Boolean
}
