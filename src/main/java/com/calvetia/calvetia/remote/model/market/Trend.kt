/*
 * Carries a market trend's percentage and direction strings, parsed from JSON by Gson, between
 * Android components as a Parcelable; both fields are written and read back in the same order.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Trend(
    @SerializedName("percentage")
    val percentage: String = "",
    @SerializedName("direction")
    val direction: String = ""

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Trend> {
                // Reads percentage then direction, matching writeToParcel; the !! throws if a null
                // string was written.
                override fun createFromParcel(parcel: Parcel): Trend {
                    return Trend(
                        percentage = parcel.readString()!!,
                        direction = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Trend?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.percentage)
        dest.writeString(this.direction)
    }
}
