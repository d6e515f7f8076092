/*
 * Turns BuildConfig.ENVIRONMENT into switches by plain string comparison, rereading it on every
 * call, and several switches are built from the others.
 */
package com.calvetia.calvetia.util

import com.calvetia.calvetia.BuildConfig

/**
 * Build-environment switches read from BuildConfig.ENVIRONMENT ("dev", "mock", "stage", "prod").
 */
object DebugUtil {

    val isProduction: Boolean get() = BuildConfig.ENVIRONMENT == "prod"

    val isMock: Boolean get() = BuildConfig.ENVIRONMENT == "mock"

    fun isDebug(): Boolean = BuildConfig.ENVIRONMENT == "dev" || isMock

    fun isDebugBuild(): Boolean = isDebug()

    /**
     * True for every environment except "dev", so mock builds report it too.
     */
    fun isCrashlyticsEnabled(): Boolean = BuildConfig.ENVIRONMENT != "dev"

    fun isTamperCheckEnabled(): Boolean = isProduction
}
