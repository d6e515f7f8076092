/*
 * Minimal success body holding only the JSON "result" integer.
 */
package com.calvetia.calvetia.remote.model

import com.google.gson.annotations.SerializedName

data class SuccessResponse(@SerializedName("result") val result: Int)
