/*
 * Holds withdrawal settings (an email and a list of country strings) that Gson reads from JSON
 * keys. The class is also Parcelable so it can be passed between Android components. writeToParcel
 * and CREATOR must handle the fields in the same order.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingsWithdrawal(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("countries")
        val countries: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeStringList(countries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsWithdrawal> {
            override fun createFromParcel(parcel: Parcel): SettingsWithdrawal {
                // Reads email and then countries, the order writeToParcel wrote them; a null list
                // written by writeStringList is read back as null.
                return SettingsWithdrawal(parcel.readString(), parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<SettingsWithdrawal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
