/*
 * Top-level Gson fee response carrying an optional FeesWrapper, parcelled as an int presence flag
 * followed, when it is 1, by the wrapper's own data.
 */
package com.calvetia.calvetia.remote.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeeResponse(
    @SerializedName("fee")
    val fee: FeesWrapper? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the wrapper is present
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fee.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeeResponse> {
        /**
         * A 0 flag yields a null fee without reading further; any other value hands the parcel, at
         * its current position, to FeesWrapper.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): FeeResponse = FeeResponse(
            if (parcel.readInt() == 0) null else FeesWrapper.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FeeResponse?> = arrayOfNulls(size)
    }
}
