/*
 * Represents one quote entry, with amount, base unit, rate and currency all kept as strings as
 * they arrive from JSON, and makes it Parcelable. writeToParcel and the Parcel constructor must
 * agree on the order amount, baseUnit, rate, currency, because a swap on one side would silently
 * exchange values.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Quote(
    @SerializedName("amount") val amount: String = "",
    @SerializedName("base_unit") val baseUnit: String = "",
    @SerializedName("rate") val rate: String = "",
    @SerializedName("currency") val currency: String = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(baseUnit)
        parcel.writeString(rate)
        parcel.writeString(currency)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quote> {
        override fun createFromParcel(parcel: Parcel): Quote {
            return Quote(parcel)
        }

        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }
}
