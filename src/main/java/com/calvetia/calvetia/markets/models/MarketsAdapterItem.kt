/*
 * Holds the display strings and detail flag for one market row, and writes and reads them through
 * Parcelable so an item can travel in Android parcels and bundles.
 */
package com.calvetia.calvetia.markets.models

import android.os.Parcel
import android.os.Parcelable
import com.calvetia.calvetia.send.recipient.list.models.SendAdapterItem

data class MarketsAdapterItem(
    val currency: String = "",
    val displayName: String = "",
    val rateDescription: String = "",
    val rate: String = "",
    val detailAvailable: Boolean = false,
    val unit: String = ""
) : SendAdapterItem, Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; reordering either side
     * shifts every value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(displayName)
        parcel.writeString(rateDescription)
        parcel.writeString(rate)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (detailAvailable) 1 else 0)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketsAdapterItem> {
        /**
         * Each string read is asserted non-null. Values written by writeToParcel come from
         * non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): MarketsAdapterItem {
            return MarketsAdapterItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketsAdapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
