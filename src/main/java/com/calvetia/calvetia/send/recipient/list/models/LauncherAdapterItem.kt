/*
 * Launcher row for the send list, parcelled as just its title string; CREATOR reads it back in the
 * same single step.
 */
package com.calvetia.calvetia.send.recipient.list.models

import android.os.Parcel
import android.os.Parcelable

data class LauncherAdapterItem(val title: String = "") : SendAdapterItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LauncherAdapterItem> {
            override fun createFromParcel(parcel: Parcel): LauncherAdapterItem {
                // A null string here throws through !!, so writeToParcel must always write the
                // title.
                return LauncherAdapterItem(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LauncherAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
