/*
 * Wraps a single MarketRateSummaryItem as a Gson response body. It parcels the item by delegating
 * entirely to it and adds no data of its own, so its parcel layout is identical to a bare summary
 * item. It is read back through MarketRateSummaryItem.CREATOR.
 */
package com.calvetia.calvetia.remote.model.market

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketRateSummaryResponse(@SerializedName("summary") val summary: MarketRateSummaryItem) : Parcelable {
    constructor(parcel: Parcel) : this(
        MarketRateSummaryItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        summary.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketRateSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): MarketRateSummaryResponse {
            return MarketRateSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<MarketRateSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
