/*
 * Routes debug and error messages to Logcat in debug builds and to Crashlytics otherwise. An error
 * goes to Crashlytics only when Crashlytics is enabled and the caller has not turned off
 * logNonFatal. Debug messages never leave Logcat.
 */
package com.calvetia.calvetia.extension

import android.util.Log
import com.calvetia.calvetia.util.DebugUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

// -------------------------------------------------------------------------
// LOG
// -------------------------------------------------------------------------

internal fun String.logDebug(tag: String) {
    when {
        DebugUtil.isDebug() -> Log.d(tag, this)
    }
}

internal fun String.logError(tag: String, exception: Throwable, logNonFatal: Boolean = true) {
    when {
        DebugUtil.isDebug() -> Log.e(tag, this, exception)
    }

    when {
        // Because isDebug must be false here, a message reaches either Logcat or Crashlytics,
        // never both.
        DebugUtil.isCrashlyticsEnabled() && logNonFatal && DebugUtil.isDebug()
                .not() -> FirebaseCrashlytics.getInstance().run {
            log("ERROR $tag ${this@logError}")
            recordException(exception)
        }
    }
}

internal fun String.logErrorMessage(tag: String, logNonFatal: Boolean = true) {
    when {
        DebugUtil.isDebug() -> Log.e(tag, this)
    }

    when {
        DebugUtil.isCrashlyticsEnabled() && logNonFatal && DebugUtil.isDebug()
                .not() -> FirebaseCrashlytics.getInstance().run {
            log("ERROR $tag ${this@logErrorMessage}")
            // With no throwable supplied, the message is wrapped in a new Exception so Crashlytics
            // records it as a non-fatal, with the stack trace of this call.
            recordException(Exception(this@logErrorMessage))
        }
    }
}

@JvmName("logDebugMessage")
internal fun logDebug(message: String, tag: String) = message.logDebug(tag)

/**
 * Java-facing wrappers whose parameters pass straight through to the String extensions.
 */
@JvmName("logErrorWithTag")
internal fun logError(message: String, tag: String, throwable: Throwable, logNonFatal: Boolean = true) =
    message.logError(tag, throwable, logNonFatal)

/**
 * posDebug = false keeps the message out of Crashlytics.
 */
@JvmName("logErrorMessageWithClassName")
internal fun logErrorMessage(message: String, className: String, posDebug: Boolean = true) =
    message.logErrorMessage(className, posDebug)
