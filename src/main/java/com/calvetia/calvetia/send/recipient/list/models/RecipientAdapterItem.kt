/*
 * Recipient row for the send list, written to a Parcel as handle, displayName, then enabled as an
 * int. CREATOR reads the same three values in that order; changing one side without the other
 * shifts every later field.
 */
package com.calvetia.calvetia.send.recipient.list.models

import android.os.Parcel
import android.os.Parcelable

data class RecipientAdapterItem(
        val handle: String = "",
        val displayName: String = "",
        val enabled: Boolean = true
) : SendAdapterItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handle)
        parcel.writeString(displayName)
        // false becomes 0 and true becomes 1; reading treats any nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipientAdapterItem> {
            override fun createFromParcel(parcel: Parcel): RecipientAdapterItem {
                return RecipientAdapterItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RecipientAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
