package com.calvetia.calvetia.registration

import android.os.Parcel
import android.os.Parcelable

enum class RegistrationErrorState(val state: String) : Parcelable {
    /**
     * The only state. It is also what an unknown or missing parcel string reads as.
     */
    NO_ERROR("no_error");

    /**
     * Acts as the Parcelable CREATOR. Each state travels as its string and is looked up by that
     * string; an unknown string reads as NO_ERROR.
     */
    companion object CREATOR : Parcelable.Creator<RegistrationErrorState> {
        private val map = values().associateBy(RegistrationErrorState::state)

        /**
         * A null string also ends up as NO_ERROR, through fromState.
         */
        override fun createFromParcel(parcel: Parcel): RegistrationErrorState = fromState(parcel.readString() ?: "")

        fun fromState(state: String) = map[state] ?: NO_ERROR

        override fun newArray(size: Int): Array<RegistrationErrorState?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only state is written, so createFromParcel must read exactly this one string.
        parcel.writeString(state)
    }

    override fun describeContents(): Int = 0
}
