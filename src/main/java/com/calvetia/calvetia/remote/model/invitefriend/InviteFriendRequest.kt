/*
 * Gson request body carrying a friend's name and email under those JSON keys.
 */
package com.calvetia.calvetia.remote.model.invitefriend

import com.google.gson.annotations.SerializedName

data class InviteFriendRequest(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String
)
