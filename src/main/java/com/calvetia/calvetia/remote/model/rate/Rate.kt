/*
 * Holds a rate between a base and a quote as Gson maps it from JSON, with both directions kept as
 * strings that default to "0", plus a nested Inverted pair of the same two rates. Both classes are
 * Parcelable. Rate writes its four strings and then hands the same parcel to Inverted, which
 * appends its two strings. Reading must follow exactly that order, since nothing in the parcel
 * marks where one field ends.
 */
package com.calvetia.calvetia.remote.model.rate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("base") val base: String = "",
    @SerializedName("quote") val quote: String = "",
    @SerializedName("quote_to_base_rate") val quoteToBase: String = "0",
    @SerializedName("base_to_quote_rate") val baseToQuote: String = "0",
    @SerializedName("inverted") val inverted: Inverted = Inverted()
) : Parcelable {
    data class Inverted(
        @SerializedName("quote_to_base_rate") val quoteToBase: String = "0",
        @SerializedName("base_to_quote_rate") val baseToQuote: String = "0"
    ) : Parcelable {

        /**
         * Reads quoteToBase and then baseToQuote, the same order writeToParcel writes them.
         * Swapping either side would silently swap the two rates.
         */
        private constructor(input: Parcel) : this(
            quoteToBase = input.readString(),
            baseToQuote = input.readString()
        )

        override fun writeToParcel(output: Parcel, flags: Int) {
            output.writeString(quoteToBase)
            output.writeString(baseToQuote)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Inverted> = object : Parcelable.Creator<Inverted> {
                override fun createFromParcel(input: Parcel): Inverted = Inverted(input)
                override fun newArray(size: Int): Array<Inverted?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Inverted is decoded inline through its CREATOR, with no length or marker before it, so it
     * must come after the four strings exactly as writeToParcel emits them.
     */
    private constructor(input: Parcel) : this(
        base = input.readString(),
        quote = input.readString(),
        quoteToBase = input.readString(),
        baseToQuote = input.readString(),
        inverted = Inverted.CREATOR.createFromParcel(input)
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(base)
        output.writeString(quote)
        output.writeString(quoteToBase)
        output.writeString(baseToQuote)
        // Appends Inverted's fields directly to this parcel rather than writing a nested
        // Parcelable, to match the inline read in the private constructor.
        inverted.writeToParcel(output, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rate> = object : Parcelable.Creator<Rate> {
            override fun createFromParcel(input: Parcel): Rate = Rate(input)
            override fun newArray(size: Int): Array<Rate?> = arrayOfNulls(size)
        }
    }
}
