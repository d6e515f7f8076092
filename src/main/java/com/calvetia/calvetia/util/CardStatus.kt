/*
 * Card states that pass through a Parcel as their status string. The companion also serves as the
 * Parcelable CREATOR and looks strings up in a map built once from each constant's status.
 * fromStatus, and so createFromParcel, throws RuntimeException for any string other than the six
 * listed statuses, such as "frozen".
 */
package com.calvetia.calvetia.util

import android.os.Parcel
import android.os.Parcelable

enum class CardStatus(val status: String) : Parcelable {
    INACTIVE("inactive"),
    ACTIVE("active"),
    EXPIRED("expired"),
    CANCELLED("cancelled"),
    BLOCKED("blocked"),
    BLOCKED_BY_OPS("blocked_by_ops");

    companion object CREATOR : Parcelable.Creator<CardStatus> {
        private val map = values().associateBy(CardStatus::status)

        @SuppressWarnings("MagicNumber")
        override fun createFromParcel(parcel: Parcel): CardStatus = fromStatus(parcel.readString() ?: "")

        @SuppressWarnings("MagicNumber")
        fun fromStatus(status: String) = map[status] ?: throw RuntimeException("Status not found")

        override fun newArray(size: Int): Array<CardStatus?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0
}
