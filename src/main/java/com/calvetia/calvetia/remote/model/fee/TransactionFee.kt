/*
 * Pairs one FeeModel per direction, from "src_to_dst_fee" and "dst_to_src_fee", each defaulting to
 * percentage "0" with empty fixed fields. Parcelling writes the two fees back to back, three
 * strings each.
 */
package com.calvetia.calvetia.remote.model.fee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionFee(
    @SerializedName("src_to_dst_fee")
    val srcToDstFee: FeeModel = FeeModel(),
    @SerializedName("dst_to_src_fee")
    val dstToSrcFee: FeeModel = FeeModel()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        srcToDstFee.writeToParcel(parcel, flags)
        dstToSrcFee.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionFee> {
        override fun createFromParcel(parcel: Parcel): TransactionFee {
            // Arguments evaluate left to right, so the first three strings become srcToDstFee and
            // the next three dstToSrcFee.
            return TransactionFee(
                FeeModel.CREATOR.createFromParcel(parcel),
                FeeModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransactionFee?> {
            return arrayOfNulls(size)
        }
    }
}
