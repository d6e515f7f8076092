/*
 * Holds the update_url string from the data object of the deprecated-version error.
 */
package com.calvetia.calvetia.remote.model.error

import com.google.gson.annotations.SerializedName

data class ApiVersionDeprecatedResponseDataModelChild (
        @field:SerializedName("update_url")
        val updateUrl: String
)
