package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName as c_2

/**
 * updateUrl is a non-null String, so this child always carries a URL value.
 */
data class ApiVersionDeprecatedResponseDataModelChild (
        @field:c_2("update_url")
        val updateUrl: String
)
