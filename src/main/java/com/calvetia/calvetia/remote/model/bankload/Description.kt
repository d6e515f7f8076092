/*
 * Holds message text plus an optional list of find/replace/url links. It parcels them as the
 * message string, a presence flag, the link count, then each link.
 */
package com.calvetia.calvetia.remote.model.bankload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("message") val message: String? = "",
    @SerializedName("links") val links: List<Link>? = arrayListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(
                parcel.readString(),
                if (parcel.readInt() != 0) arrayListOf<Link>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(Link.CREATOR.createFromParcel(parcel))
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * message is written before the flag because createFromParcel reads it first; changing this
     * order would misalign every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(message)
            links?.apply {
                writeInt(1)
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
        }
    }
}
