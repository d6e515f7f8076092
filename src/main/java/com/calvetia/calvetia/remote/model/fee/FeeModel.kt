/*
 * Models a fee as a percentage string (default "0") plus a Fixed part, which Gson fills from JSON.
 * It flattens into a Parcel as three consecutive strings.
 */
package com.calvetia.calvetia.remote.model.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeeModel(
    @SerializedName("percentage")
    val percentage: String = "0",
    @SerializedName("fixed")
    val fixed: Fixed = Fixed()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(percentage)
        // Fixed writes its fields inline, so its two strings follow percentage directly.
        fixed.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeModel> {
        override fun createFromParcel(parcel: Parcel): FeeModel {
            // Reads percentage first, then lets Fixed consume the next two strings, mirroring the
            // write order.
            return FeeModel(parcel.readString()!!, Fixed.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
