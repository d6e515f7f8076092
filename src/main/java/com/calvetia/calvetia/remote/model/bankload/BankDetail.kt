/*
 * Holds bank account details that Gson parses through the snake_case keys and that Android
 * components pass between them as a Parcelable. The parcel stores the ten nullable strings by
 * position with no names, so writeToParcel and the CREATOR companion must agree on field order.
 */
package com.calvetia.calvetia.remote.model.bankload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankDetail(
    @SerializedName("routing_number") val routingNumber: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("external_reference") val externalReference: String?,
    @SerializedName("bank_address") val bankAddress: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("IBAN") val iBAN: String?,
    @SerializedName("account_number") val accountNumber: String?,
    @SerializedName("swift_code") val swiftCode: String?,
    @SerializedName("sort_code") val sortCode: String?,
    @SerializedName("account_name") val accountName: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BankDetail> {
        override fun createFromParcel(parcel: Parcel): BankDetail {
            // Reads the ten strings in the order writeToParcel writes them; swapping two reads
            // would put, for example, the IBAN into currency without any error.
            return BankDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BankDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null and readString returns it again, so a null field stays null
     * through the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routingNumber)
        parcel.writeString(bankName)
        parcel.writeString(externalReference)
        parcel.writeString(bankAddress)
        parcel.writeString(currency)
        parcel.writeString(iBAN)
        parcel.writeString(accountNumber)
        parcel.writeString(swiftCode)
        parcel.writeString(sortCode)
        parcel.writeString(accountName)
    }

}
