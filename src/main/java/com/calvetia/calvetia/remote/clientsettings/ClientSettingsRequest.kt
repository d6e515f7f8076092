/*
 * Four boolean settings sent as a request body; Gson writes each under its annotated key, so
 * shareData goes out as share_data.
 */
package com.calvetia.calvetia.remote.clientsettings

import com.google.gson.annotations.SerializedName

data class ClientSettingsRequest(
    @SerializedName("newsletters")
    val newsletters: Boolean,
    @SerializedName("updates")
    val updates: Boolean,
    @SerializedName("share_data")
    val shareData: Boolean,
    @SerializedName("products")
    val products: Boolean

)
