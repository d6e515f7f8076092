/*
 * Reads queue_position into pos, which is 0 when the key is absent.
 */
package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName

data class InQueueErrorResponseDataModelChild (
        @field:SerializedName("queue_position")
        val pos: Int = 0
)
