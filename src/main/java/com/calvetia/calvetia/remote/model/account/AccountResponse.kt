/*
 * The Gson account model, made Parcelable with @Parcelize so it can be passed in a Bundle.
 */
package com.calvetia.calvetia.remote.model.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountResponse(
    @SerializedName("balance")
    val balance: Balance,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("display_currency")
    val displayCurrency: String
) : Parcelable {

    /**
     * Every field has a default, so a no-argument constructor exists and Gson leaves absent
     * amounts as empty strings.
     */
    @Parcelize
    data class Balance(
        @SerializedName("current")
        val current: String = "",
        @SerializedName("available")
        val available: String = "",
        @SerializedName("pending")
        val pending: String = ""
    ) : Parcelable
}
