/*
 * Pairs a list of name titles with the countries that use them, read from JSON and parcelled as
 * two string lists.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingsNameTitles(
    @SerializedName("titles")
    val titles: List<String>? = null,
    @SerializedName("countries")
    val countries: List<String>? = null
) : Parcelable {
    /**
     * Titles are read before countries because writeToParcel writes them in that order; swapping
     * either side would swap the two lists.
     */
    constructor(source: Parcel) : this(
        source.createStringArrayList(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(titles)
        dest.writeStringList(countries)
    }

    companion object CREATOR : Parcelable.Creator<SettingsNameTitles> {
        override fun createFromParcel(parcel: Parcel): SettingsNameTitles {
            return SettingsNameTitles(parcel)
        }

        override fun newArray(size: Int): Array<SettingsNameTitles?> {
            return arrayOfNulls(size)
        }
    }
}
