/*
 * Models the whole system settings response: lists of withdrawal, feature, customer support, name
 * title and legal entries, plus one card-countries object, each mapped by Gson and nullable.
 * writeToParcel emits the seven properties in declaration order, and the Parcel constructor reads
 * them back in that same order. Every list uses one pattern: a presence flag, the size, then a
 * flag per element followed by that element's own writeToParcel output, which its CREATOR reads
 * back. All of this shares one stream, so if a nested type reads a different number of values than
 * it writes, every later field here is read from the wrong place.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

/**
 * goldRedemption and internationalWithdrawal share the SettingsWithdrawal element type but keep
 * separate slots in the parcel.
 */
data class SettingsResponse(
    @SerializedName("gold_redemption")
    val goldRedemption: List<SettingsWithdrawal?>? = null,
    @SerializedName("features")
    val features: List<SettingsFeature?>? = null,
    @SerializedName("card_countries")
    val cardCountries: SettingsCardCountries? = null,
    @SerializedName("customer_support")
    val customerSupport: List<SettingsCustomerSupport?>? = null,
    @SerializedName("international_withdrawal")
    val internationalWithdrawal: List<SettingsWithdrawal?>? = null,
    @SerializedName("name_titles")
    val nameTitles: List<SettingsNameTitles?>? = null,
    @SerializedName("legal")
    val settingsLegal: List<SettingsLegal?>? = null
) : Parcelable {
    /**
     * Each argument consumes its own slice of the parcel in turn, so the arguments must stay in
     * the same order as the write blocks; Kotlin evaluates them left to right.
     */
    constructor(source: Parcel) : this(
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsWithdrawal?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsWithdrawal.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsFeature?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsFeature.CREATOR.createFromParcel(source))
                }
            }
        },
        if (source.readInt() == 0) null else parcelableCreator<SettingsCardCountries>().createFromParcel(source),
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsCustomerSupport?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsCustomerSupport.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsWithdrawal?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsWithdrawal.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsNameTitles?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsNameTitles.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt().takeIf { it != 0 }?.let {
            val size = source.readInt()
            ArrayList<SettingsLegal?>(size).apply {
                (0 until size).forEach { _ ->
                    add(if (source.readInt() == 0) null else SettingsLegal.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    /**
     * 0 declares no file descriptors among the contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For goldRedemption = [w, null] this writes 1, 2, 1, w's fields, 0; a null list writes
        // only 0.
        if (goldRedemption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goldRedemption.size)
            goldRedemption.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(features.size)
            features.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // Written third, between features and customerSupport, to match the constructor's third
        // argument.
        if (cardCountries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardCountries.writeToParcel(dest, flags)
        }
        if (customerSupport == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customerSupport.size)
            customerSupport.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (internationalWithdrawal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(internationalWithdrawal.size)
            internationalWithdrawal.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (nameTitles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nameTitles.size)
            nameTitles.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // This is the last block, so it must also be the last argument the constructor reads.
        if (settingsLegal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(settingsLegal.size)
            settingsLegal.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * by name when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SettingsResponse> {
        override fun createFromParcel(parcel: Parcel): SettingsResponse {
            return SettingsResponse(parcel)
        }

        /**
         * Yields size null slots, as the Creator contract asks for typed arrays.
         */
        override fun newArray(size: Int): Array<SettingsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
