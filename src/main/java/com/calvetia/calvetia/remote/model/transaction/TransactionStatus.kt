/*
 * Turns status strings from the server into enum constants, falling back to Unknown and logging an
 * error for any string not in the table. A constant is parcelled as its statusString and read back
 * through the same lookup, so the parcel holds the text, not the ordinal.
 */
package com.calvetia.calvetia.remote.model.transaction

import android.os.Parcel
import android.os.Parcelable

import com.calvetia.calvetia.extension.logErrorMessage

@Suppress("unused")
enum class TransactionStatus(val statusString: String, val readableString: String) : Parcelable {
    Completed("COMPLETED","Completed"),
    Rejected("REJECTED","Rejected"),
    Pending("PENDING","Pending"),
    Returned("RETURNED","Returned"),
    Unknown("UNKNOWN","Unknown");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(statusString)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransactionStatus> {
        private val TAG = TransactionStatus::class.java.simpleName

        /**
         * Built once from all constants keyed by statusString; matching is exact and
         * case-sensitive, so "completed" gives Unknown.
         */
        private val map = TransactionStatus.values().associateBy(TransactionStatus::statusString)

        fun fromTypeStatus(statusString: String): TransactionStatus {
            return (map[statusString] ?: Unknown).also {
                // The check is on the result, so even the exact string "UNKNOWN" is logged as an
                // error.
                if (it == Unknown) "Unknown status type : $statusString".logErrorMessage(TAG)
            }
        }

        override fun createFromParcel(parcel: Parcel): TransactionStatus {
            // A null read becomes an empty string, which maps to Unknown and is logged.
            return fromTypeStatus(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<TransactionStatus?> = arrayOfNulls(size)
    }
}
