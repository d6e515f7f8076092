/*
 * Describes one saved card: id, last four digits, type string, 3-D Secure flag and expiry. It
 * checks expiry against a given month and year, and writes the six fields to an Android Parcel in
 * one fixed order, reading them back in that same order.
 */
package com.calvetia.calvetia.topup.show.cardload.stripe

import android.os.Parcel
import android.os.Parcelable

data class StripePaymentMethodData(
    val id: String = "",
    val last4: String = "",
    val type: String = "",
    val threeDSecure: Boolean = false,
    val expiryMonth: Int = -1,
    val expiryYear: Int = -1
) : Parcelable {
    // An expiry month or year of -1 means the date is unknown, which never counts as expired
    fun isExpired(month: Int, year: Int): Boolean {
        // The expiry month itself still counts as valid: with expiry month 5 and year 30, (5, 30)
        // gives false, (6, 30) true, (12, 29) false and (1, 31) true, so callers must pass year in
        // the same scale as expiryYear.
        if (expiryMonth == -1 || expiryYear == -1) {
            return false
        } else if (year < expiryYear) {
            return false
        } else if (year > expiryYear) {
            return true
        } else if (month > expiryMonth) {
            return true
        }

        return false
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the flag as an int, then
     * month and year; a null string here throws from the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(last4)
        writeString(type)
        // Stored as 1 or 0; the reading constructor treats any nonzero int as true.
        writeInt(if (threeDSecure) 1 else 0)
        writeInt(expiryMonth)
        writeInt(expiryYear)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR because the Parcelable contract looks up that field to rebuild instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<StripePaymentMethodData> {
        override fun createFromParcel(parcel: Parcel): StripePaymentMethodData {
            return StripePaymentMethodData(parcel)
        }

        override fun newArray(size: Int): Array<StripePaymentMethodData?> {
            return arrayOfNulls(size)
        }
    }
}
