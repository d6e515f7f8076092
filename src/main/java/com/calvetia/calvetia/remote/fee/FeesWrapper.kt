/*
 * Holds the card_load list of fee entries, where both the list and each item may be null, and
 * flattens it into a Parcel with presence flags. The layout is a list flag, then the size, then
 * for each item a flag followed by that CardLoadFee's five strings when the flag is 1.
 */
package com.calvetia.calvetia.remote.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeesWrapper(
    @SerializedName("card_load")
    val cardLoad: List<CardLoadFee?>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list and each of its items are preceded by a presence flag
        if (cardLoad == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardLoad.size)
            for (fee in cardLoad) {
                if (fee == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    fee.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FeesWrapper> {
        override fun createFromParcel(parcel: Parcel): FeesWrapper {
            var cardLoad: ArrayList<CardLoadFee?>? = null
            // Example: a list of one fee and one null is read as 1, 2, then 1 and five strings,
            // then 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<CardLoadFee?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else CardLoadFee.CREATOR.createFromParcel(parcel))
                }
                cardLoad = list
            }
            // A null list stays null after the round trip rather than becoming empty.
            return FeesWrapper(cardLoad)
        }

        override fun newArray(size: Int): Array<FeesWrapper?> = arrayOfNulls(size)
    }
}
