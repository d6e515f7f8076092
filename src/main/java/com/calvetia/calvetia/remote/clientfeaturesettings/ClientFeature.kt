/*
 * Models one feature entry from the settings JSON (Gson maps the keys) and makes it Parcelable, so
 * it can travel inside a Bundle or Intent. writeToParcel writes the id, then a presence flag for
 * the currency list, its count, and a flag before each element followed by that element's own
 * fields. createFromParcel must read exactly the same sequence in the same order, so any new field
 * needs matching changes in both methods.
 */
package com.calvetia.calvetia.remote.clientfeaturesettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientFeature(

    @SerializedName ("id" )
    val id: String? = null,

    @SerializedName ("currencies" )
    val currencies: List<ClientFeatureCurrency?>? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 0 flag marks a null list, so the list reads back as null rather than as an empty list.
        if (currencies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencies.size)
            currencies.forEach {
                if (it == null) {
                    // Null entries keep their position: for example, [a, null] writes 1, 2, 1, a's
                    // five strings, 0.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientFeature> {

            override fun createFromParcel(parcel: Parcel): ClientFeature {

                val id = parcel.readString()
                val currencies =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        (0 until count).map {
                            if (parcel.readInt() == 0) null
                            else ClientFeatureCurrency.CREATOR.createFromParcel(parcel)
                        }
                    } else null

                return ClientFeature(id, currencies)
            }

            override fun newArray(size: Int) = arrayOfNulls<ClientFeature>(size)
        }
    }
}
