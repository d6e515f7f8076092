/*
 * Lets a list of FromToDate pass through a Parcel as an element count followed by each element's
 * four strings, written and read back in turn.
 */
package com.calvetia.calvetia.remote.model.statements

import android.os.Parcel
import android.os.Parcelable

data class FromToDates(
    val dates: List<FromToDate>
) : Parcelable {

    /**
     * Reads the count first, then exactly that many elements; a count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run {
            val size = readInt()
            ArrayList<FromToDate>(size).also {
                for (index in 0 until size) {
                    it.add(FromToDate.createFromParcel(this))
                }
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            // The count must come first, because the Parcel constructor reads it to know how many
            // elements follow.
            writeInt(dates.size)
            for (index in dates.indices) {
                dates[index].writeToParcel(parcel, flags)
            }
        }

    companion object CREATOR : Parcelable.Creator<FromToDates> {
        override fun createFromParcel(parcel: Parcel) = FromToDates(parcel)
        override fun newArray(size: Int): Array<FromToDates?> = arrayOfNulls(size)
    }
}
