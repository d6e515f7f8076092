/*
 * Receives the marketing and push notification settings; each stays null when the JSON omits it.
 */
package com.calvetia.calvetia.remote.clientnotifications

import com.google.gson.annotations.SerializedName

data class GetClientNotificationsResponse(

    @field:SerializedName("marketing")
    val marketing: Boolean? = null,

    @field:SerializedName("push")
    val push: Boolean? = null,

)
