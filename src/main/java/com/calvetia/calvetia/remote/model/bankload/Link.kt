/*
 * Holds one entry of a description's link list, with find, replace and url strings taken from
 * JSON. It is parcelled as three nullable strings in that fixed order.
 */
package com.calvetia.calvetia.remote.model.bankload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Link(
        @SerializedName("find") val find: String?,
        @SerializedName("replace") val replace: String?,
        @SerializedName("url") val url: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Link> {
        /**
         * Reads find, replace, then url in the order writeToParcel writes them; Description's loop
         * depends on each link using exactly three strings.
         */
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(find)
        parcel.writeString(replace)
        parcel.writeString(url)
    }

}
