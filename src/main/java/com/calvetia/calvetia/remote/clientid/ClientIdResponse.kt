/*
 * A Gson model that reads the client id from the client_id field.
 */
package com.calvetia.calvetia.remote.clientid

import com.google.gson.annotations.SerializedName

data class ClientIdResponse(
    @SerializedName("client_id")
    val clientId: String
)
