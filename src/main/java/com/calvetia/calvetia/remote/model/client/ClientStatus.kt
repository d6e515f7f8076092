/*
 * Lists the client account states and carries them through Android parcels by constant name.
 * writeToParcel writes name and CREATOR reads it back with valueOf, so renaming a constant breaks
 * parcels written earlier. getStatusFromString maps lower-case strings to constants.
 */
package com.calvetia.calvetia.remote.model.client

import android.os.Parcel
import android.os.Parcelable
import java.security.spec.InvalidParameterSpecException

enum class ClientStatus : Parcelable {
    PROVISIONAL,
    DETAILS_SUBMITTED,
    FULL,
    CALL_CUSTOMER_SERVICE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientStatus> = object : Parcelable.Creator<ClientStatus> {
            override fun createFromParcel(parcel: Parcel): ClientStatus {
                // A null string fails at !!, and a name that matches no constant makes valueOf
                // throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ClientStatus?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(InvalidParameterSpecException::class)
        fun getStatusFromString(statusString: String): ClientStatus {
            // Matching is exact and case-sensitive, so "FULL" or " full" reach the else branch and
            // throw.
            return when (statusString) {
                "provisional" -> PROVISIONAL
                "details_submitted" -> DETAILS_SUBMITTED
                "full" -> FULL
                "call_customer_service" -> CALL_CUSTOMER_SERVICE
                else -> throw InvalidParameterSpecException("Unknown client status error")
            }
        }
    }
}
