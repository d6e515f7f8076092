/*
 * Holds an optional description and an optional list of bank details, and parcels each one through
 * that type's own Parcelable code. An int flag comes before each nullable part, 1 if present and 0
 * if null, and createFromParcel reads it before deciding whether to read the part.
 */
package com.calvetia.calvetia.remote.model.bankload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankLoadsResponse(
        @SerializedName("description") val description: Description?,
        @SerializedName("bank_details") val bankDetails: List<BankDetail>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BankLoadsResponse> {
        override fun createFromParcel(parcel: Parcel): BankLoadsResponse {
            return BankLoadsResponse(
                if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) arrayListOf<BankDetail>().apply {
                    // The count is read once when the range is built, so a size of 2 is followed
                    // by exactly two BankDetail reads.
                    for (i in 0 until parcel.readInt()) {
                        add(BankDetail.CREATOR.createFromParcel(parcel))
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<BankLoadsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            description?.apply {
                writeInt(1)
                writeToParcel(parcel, flags)
            } ?: writeInt(0)

            // A present list is written as flag 1, its size, then each entry; an empty list writes
            // 1 then 0 and reads back as empty, not null.
            bankDetails?.apply {
                writeInt(1)
                writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
        }
    }
}
