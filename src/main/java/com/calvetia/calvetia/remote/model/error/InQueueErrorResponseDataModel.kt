package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName as c_2

/**
 * result falls back to 0 when not given. data is required and non-null.
 */
data class InQueueErrorResponseDataModel (
        @field:c_2("result")
        val result: Int = 0,

        @field:c_2("data")
        val data: InQueueErrorResponseDataModelChild
)
