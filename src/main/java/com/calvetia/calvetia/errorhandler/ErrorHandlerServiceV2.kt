/*
 * Declares a contract that turns a Throwable into a list of ErrorV2 values, with an optional
 * dialog callback and origin feature defaulting to null.
 */
package com.calvetia.calvetia.errorhandler

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import java.io.IOException

interface ErrorHandlerServiceV2 {
    @Throws(IOException::class)
    fun processApiError(
        throwable: Throwable,
        dialogCallback: SingleButtonDialogCallback? = null,
        originFeature: String? = null,
    ): List<ErrorV2>
}
