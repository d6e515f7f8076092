/*
 * Holds a display label, from and to values and a url, filled by Gson from JSON or rebuilt from a
 * Parcel. The Parcel constructor must read the four strings in the order writeToParcel writes
 * them.
 */
package com.calvetia.calvetia.remote.model.statements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FromToDate(
    @SerializedName("display")
    val display: String = "",
    @SerializedName("from")
    val from: String = "",
    @SerializedName("to")
    val to: String = "",
    @SerializedName("url")
    val url: String = ""
) : Parcelable {

    /**
     * Throws a NullPointerException if any string read back is null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Changing this order, or adding a field, needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(display)
            writeString(from)
            writeString(to)
            writeString(url)
        }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FromToDate> {
        override fun createFromParcel(parcel: Parcel) = FromToDate(parcel)
        override fun newArray(size: Int): Array<FromToDate?> = arrayOfNulls(size)
    }
}
