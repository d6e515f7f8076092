/*
 * An error whose text is resolved from a Context only when it is shown.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context

interface ValidationError {
    fun getMessage(context: Context): String
}
