package com.calvetia.calvetia.util

/**
 * Runs the block and gives null instead of any exception it throws.
 */
inline fun <T> invokeOrNull(block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        // Only Exceptions are caught; Errors still propagate, and a block that returns null looks
        // the same as one that failed.
        null
    }
