/*
 * Bundles a market summary with its historic points, parsed by Gson and passed between Android
 * components as a Parcelable. The parcel holds the summary's own fields, then an Int count, then
 * that many HistoricPoint records back to back. The Parcel constructor rebuilds them in that order
 * through each nested CREATOR.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketRateHistoryResponse(
    @SerializedName("summary") val summary: MarketRateSummaryItem,
    @SerializedName("history") val history: List<HistoricPoint> = ArrayList(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MarketRateSummaryItem.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<HistoricPoint>(size).apply {
                repeat(size) {
                    add(HistoricPoint.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    // Nested items are written inline, without their class name
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        summary.writeToParcel(parcel, flags)
        // An empty history writes a count of 0 and nothing after it.
        parcel.writeInt(history.size)
        history.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketRateHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): MarketRateHistoryResponse {
            return MarketRateHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<MarketRateHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
