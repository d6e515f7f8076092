/*
 * A Gson body that names the card to block by its uuid field.
 */
package com.calvetia.calvetia.remote.card

import com.google.gson.annotations.SerializedName

data class BlockCardRequest(
    @SerializedName("uuid")
    val uuid: String
)
