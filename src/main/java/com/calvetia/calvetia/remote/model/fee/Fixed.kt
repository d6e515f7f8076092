/*
 * Holds a fee's fixed part as currency and amount strings, both defaulting to empty, and parcels
 * them as two consecutive strings.
 */
package com.calvetia.calvetia.remote.model.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fixed(
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("amount")
    val amount: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fixed> {
        override fun createFromParcel(parcel: Parcel): Fixed {
            // Reads currency, then amount, matching writeToParcel; !! asserts each read string is
            // non-null.
            return Fixed(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Fixed?> {
            return arrayOfNulls(size)
        }
    }
}
