/*
 * Holds one dated history point whose low, high and close arrive from JSON as strings, and lets it
 * travel through an Android Parcel. Strings carry no field names in the parcel, so the constructor
 * must read in exactly the order writeToParcel writes: date, low, high, close.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoricPoint(
    @SerializedName("date") val date: String = "",
    @SerializedName("low") val low: String = "",
    @SerializedName("high") val high: String = "",
    @SerializedName("close") val close: String = "",
) : Parcelable {
    /**
     * Every field is a non-null String, so a parcel written by writeToParcel holds no null
     * strings; the !! throws if a null is read instead.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(low)
        parcel.writeString(high)
        parcel.writeString(close)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoricPoint> {
        override fun createFromParcel(parcel: Parcel): HistoricPoint {
            return HistoricPoint(parcel)
        }

        override fun newArray(size: Int): Array<HistoricPoint?> {
            return arrayOfNulls(size)
        }
    }
}
