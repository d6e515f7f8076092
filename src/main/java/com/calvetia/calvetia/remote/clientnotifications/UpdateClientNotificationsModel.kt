/*
 * Request body for updating notification settings; arguments that are not given default to false,
 * not null.
 */
package com.calvetia.calvetia.remote.clientnotifications

import com.google.gson.annotations.SerializedName

data class UpdateClientNotificationsModel(

    @field:SerializedName("marketing")
    val marketing: Boolean? = false,

    @field:SerializedName("push")
    val push: Boolean? = false,
)
