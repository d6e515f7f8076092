package com.calvetia.calvetia.util

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * A release install that is debuggable has been repackaged.
 */
object TamperUtil {

    /**
     * Infix and binds tighter than !=, so only the debuggable bit decides the result.
     */
    fun isTampered(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
