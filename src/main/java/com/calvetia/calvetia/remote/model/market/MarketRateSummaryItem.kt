/*
 * Describes one currency's market summary: identifiers, a list of quotes, a trend and a flag for
 * whether detail is available, all decoded from JSON by Gson. As a Parcelable it writes currency,
 * displayName, the quote count, the quotes, the trend and the flag. The Parcel constructor reads
 * them back in that exact order, so both sides must change together.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketRateSummaryItem(
    @SerializedName("currency") val currency: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("quotes") val quotes: List<Quote> = ArrayList(),
    @SerializedName("trend") val trend: Trend,
    @SerializedName("detail_available") val detailAvailable: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<Quote>(size).apply {
                repeat(size) {
                    add(Quote.CREATOR.createFromParcel(parcel))
                }
            }
        },
        Trend.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    // Nested items are written inline, without their class name
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(displayName)
        parcel.writeInt(quotes.size)
        quotes.forEach { quote ->
            quote.writeToParcel(parcel, flags)
        }
        trend.writeToParcel(parcel, flags)
        // The Boolean travels as an Int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (detailAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketRateSummaryItem> {
        override fun createFromParcel(parcel: Parcel): MarketRateSummaryItem {
            return MarketRateSummaryItem(parcel)
        }

        override fun newArray(size: Int): Array<MarketRateSummaryItem?> {
            return arrayOfNulls(size)
        }
    }
}
