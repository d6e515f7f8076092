package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName as c_2

/**
 * pos is keyed "queue_position" and falls back to 0 when not given.
 */
data class InQueueErrorResponseDataModelChild (
        @field:c_2("queue_position")
        val pos: Int = 0
)
