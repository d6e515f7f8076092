/*
 * Holds one card-load fee entry parsed by Gson, with every field a nullable string, and makes it
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel writes the five strings in
 * constructor order and CREATOR reads them back in that same order.
 */
package com.calvetia.calvetia.remote.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardLoadFee(
    @SerializedName("source_currency")
    val sourceCurrency: String? = null,
    @SerializedName("destination_currency")
    val destinationCurrency: String? = null,
    @SerializedName("fixed")
    val fixed: String? = null,
    @SerializedName("percentage")
    val percentage: String? = null,
    @SerializedName("external")
    val external: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Nested inside FeesWrapper's layout, so the count and order of strings here must match
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceCurrency)
        parcel.writeString(destinationCurrency)
        parcel.writeString(fixed)
        parcel.writeString(percentage)
        parcel.writeString(external)
    }

    companion object CREATOR : Parcelable.Creator<CardLoadFee> {
        /**
         * Reads positionally, so a field added later must be written and read at the same index.
         */
        override fun createFromParcel(parcel: Parcel): CardLoadFee = CardLoadFee(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CardLoadFee?> = arrayOfNulls(size)
    }
}
