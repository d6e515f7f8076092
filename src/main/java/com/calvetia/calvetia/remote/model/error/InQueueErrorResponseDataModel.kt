/*
 * Parses an error body for a queued request. Its data object holds the queue position.
 */
package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName

data class InQueueErrorResponseDataModel (
        @field:SerializedName("result")
        val result: Int = 0,

        @field:SerializedName("data")
        val data: InQueueErrorResponseDataModelChild
)
