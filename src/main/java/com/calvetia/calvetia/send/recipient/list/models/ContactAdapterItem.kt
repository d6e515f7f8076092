/*
 * Holds one contact row for the send recipient list and flattens it into a Parcel so the list can
 * be saved and rebuilt. writeToParcel and CREATOR must keep the same field order: name, email,
 * phoneNumber, then recipient as an int. For example, true is written as 1 and read back as true
 * because 1 != 0.
 */
package com.calvetia.calvetia.send.recipient.list.models

import android.os.Parcel
import android.os.Parcelable

data class ContactAdapterItem(
        val name: String = "",
        val email: String = "",
        val phoneNumber: String = "",
        val recipient: Boolean = false
) : SendAdapterItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeInt(if (recipient) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactAdapterItem> {
            override fun createFromParcel(parcel: Parcel): ContactAdapterItem {
                // Reads the fields in the exact order they were written; readString()!! throws if
                // a null string arrives.
                return ContactAdapterItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ContactAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
