/*
 * Holds one currency's settings, parsed by Gson from snake_case keys, and makes them Parcelable.
 * writeToParcel writes the five strings in declaration order, and createFromParcel reads them back
 * by position. The two sequences must stay aligned, or values will land in the wrong fields
 * without any error.
 */
package com.calvetia.calvetia.remote.clientfeaturesettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientFeatureCurrency(

    @SerializedName ("name" )
    val name: String? = null,

    @SerializedName ("code" )
    val code: String? = null,

    @SerializedName ("default" )
    val default: String? = null,

    @SerializedName ("min_amount" )
    val minAmount: String? = null,

    @SerializedName ("limits_message" )
    val limitsMessage: String? = null

) : Parcelable {

    override fun describeContents() = 0

    /**
     * No length or null flag is written here, because the parent's per-element flag decides
     * whether these strings follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(default)
        parcel.writeString(minAmount)
        parcel.writeString(limitsMessage)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientFeatureCurrency> {

            // The constructor arguments map by position, so the read order must match the write
            // order above.
            override fun createFromParcel(parcel: Parcel) = ClientFeatureCurrency(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ClientFeatureCurrency>(size)
        }
    }
}
