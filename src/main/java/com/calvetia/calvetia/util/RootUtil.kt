package com.calvetia.calvetia.util

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Root detection: 1002 = a su binary is present, 1003 = the system is a test-keys build, 1000 = none.
 */
object RootUtil {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
        "/system/bin/.ext/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    )

    fun getRootStatus(context: Context): Int = when {
        // The su check runs first, so a test-keys build that also has su reports 1002.
        suPaths.any { File(it).exists() } -> 1002
        // A null TAGS counts as not test-keys.
        Build.TAGS?.contains("test-keys") == true -> 1003
        else -> 1000
    }
}
