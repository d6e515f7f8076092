package com.calvetia.calvetia.util

import android.os.Parcel
import android.os.Parcelable

enum class PasscodeSource(val source: String) : Parcelable {
    LOGIN("login"),
    CARD_GET_PIN("card_get_pin");

    /**
     * Acts as the Parcelable CREATOR. Each source travels as its string and is looked up by that
     * string.
     */
    companion object CREATOR : Parcelable.Creator<PasscodeSource> {
        private val map = values().associateBy(PasscodeSource::source)

        override fun createFromParcel(parcel: Parcel): PasscodeSource = fromSource(parcel.readString() ?: "")

        fun fromSource(source: String) = map[source] ?: throw RuntimeException("Source not found")

        override fun newArray(size: Int): Array<PasscodeSource?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
    }

    override fun describeContents(): Int = 0
}
