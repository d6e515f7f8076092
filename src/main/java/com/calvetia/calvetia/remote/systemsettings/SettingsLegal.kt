/*
 * Keeps the legal links and the countries they apply to, mapped from JSON by Gson and copied
 * through Parcels field by field.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingsLegal(
    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String? = null,
    @SerializedName("fees_url")
    val feesUrl: String? = null,
    @SerializedName("terms_of_use_url")
    val termsUrl: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null
) : Parcelable {
    /**
     * The read order must mirror writeToParcel. Parcel writes a null string or list as a marker
     * that these reads turn back into null, so no extra presence flags are needed here.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(privacyPolicyUrl)
        dest.writeString(feesUrl)
        dest.writeString(termsUrl)
        dest.writeStringList(countries)
    }

    companion object CREATOR : Parcelable.Creator<SettingsLegal> {
        override fun createFromParcel(parcel: Parcel): SettingsLegal {
            return SettingsLegal(parcel)
        }

        override fun newArray(size: Int): Array<SettingsLegal?> {
            return arrayOfNulls(size)
        }
    }
}
