/*
 * Describes one recipient as Gson maps it from JSON, with both flags defaulting to true. It is
 * Parcelable by writing the two strings and then the two flags as ints, which the private
 * constructor reads back in that order.
 */
package com.calvetia.calvetia.remote.model.recipients

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Recipient(
    @SerializedName("handle") val handle: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("recent") val recent: Boolean = true
) : Parcelable {

    /**
     * Any nonzero int restores a flag as true, mirroring the 1 or 0 that writeToParcel writes. For
     * example, a written 0 for recent gives recent = false.
     */
    private constructor(input: Parcel) : this(
        handle = input.readString(),
        displayName = input.readString(),
        enabled = input.readInt() != 0,
        recent = input.readInt() != 0
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(handle)
        output.writeString(displayName)
        // Each Boolean goes into the parcel as an int, 1 for true and 0 for false.
        output.writeInt(if (enabled) 1 else 0)
        output.writeInt(if (recent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipient> = object : Parcelable.Creator<Recipient> {
            override fun createFromParcel(input: Parcel): Recipient = Recipient(input)
            override fun newArray(size: Int): Array<Recipient?> = arrayOfNulls(size)
        }
    }

}
