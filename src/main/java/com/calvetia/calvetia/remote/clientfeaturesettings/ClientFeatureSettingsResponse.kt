/*
 * Wraps the top-level features list of the settings response and makes the whole tree Parcelable.
 * It writes a presence flag, a count and a flag for each feature, and hands each non-null feature
 * to ClientFeature.writeToParcel, which in turn hands off its currencies. createFromParcel walks
 * the same nesting through each class's CREATOR, so every level must read exactly what it wrote.
 */
package com.calvetia.calvetia.remote.clientfeaturesettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientFeatureSettingsResponse(

    @SerializedName("features")
    val features: List<ClientFeature?>? = null,

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 restores a null list, while an empty list writes 1 and then a count of 0 and
        // reads back as empty.
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(features.size)
            features.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientFeatureSettingsResponse> {

            override fun createFromParcel(parcel: Parcel): ClientFeatureSettingsResponse {

                val features =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        (0 until count).map {
                            if (parcel.readInt() == 0) null
                            else ClientFeature.CREATOR.createFromParcel(parcel)
                        }
                    } else null

                return ClientFeatureSettingsResponse(features)
            }

            override fun newArray(size: Int) = arrayOfNulls<ClientFeatureSettingsResponse>(size)
        }
    }
}
