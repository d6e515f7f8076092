/*
 * Gson request body that holds a single nullable status string.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

data class DetailsSubmittedRequest(
    @SerializedName("status")
    val status: String?
)
