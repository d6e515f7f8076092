package com.calvetia.calvetia.pushnotifications

/**
 * Keeps the device's Airship tags in step once the device is registered. Airship is not served to
 * this build (its stand-in has no tag editor), so there are no tags to send.
 */
object UrbanAirshipTagManager {
    /**
     * Does nothing, so it can be called any number of times.
     */
    fun updateTags() {
    }
}
