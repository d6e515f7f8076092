/*
 * Holds one feature entry, an id and an optional list of currencies, filled by Gson and passed
 * through Android Parcels. writeToParcel and the Parcel constructor share one layout: the id
 * string, then a list flag, the size, and a flag per element followed by each present currency's
 * own fields.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class SettingsFeature(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("currencies")
    val currencies: List<SettingsCurrency?>? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsCurrency?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else parcelableCreator<SettingsCurrency>().createFromParcel(source))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (currencies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For currencies = [null, c] this writes 1, 2, 0, 1 and then c's fields.
            dest.writeInt(currencies.size)
            currencies.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SettingsFeature> {
        override fun createFromParcel(parcel: Parcel): SettingsFeature {
            return SettingsFeature(parcel)
        }

        override fun newArray(size: Int): Array<SettingsFeature?> {
            return arrayOfNulls(size)
        }
    }
}
