/*
 * Display model for one transaction history row, holding only preformatted strings and two flags.
 * It implements Parcelable by hand so it can travel in a Bundle or Intent. writeToParcel and
 * CREATOR.createFromParcel must handle the sixteen fields in exactly the same order, with booleans
 * stored as ints.
 */
package com.calvetia.calvetia.transaction.history.models

import android.os.Parcel
import android.os.Parcelable

data class TransactionsHistoryAdapterItem(
    val pendingBalance: String = "",
    val dateTimeFormatted: String = "",
    val dateFormatted: String = "",
    val title: String = "",
    val description: String = "",
    val amount: String = "",
    val amountDefault: String = "",
    val showAsLoading: Boolean = false,
    val fee: String = "",
    val status: String = "",
    val country: String = "",
    val strikeThrough: Boolean = false,
    val rate: String = "",
    val currency: String = "",
    val type: String = "",
    val message: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pendingBalance)
        parcel.writeString(dateTimeFormatted)
        parcel.writeString(dateFormatted)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(amount)
        parcel.writeString(amountDefault)
        // Booleans are written as 1 or 0 and read back with readInt() != 0.
        parcel.writeInt(if (showAsLoading) 1 else 0)
        parcel.writeString(fee)
        parcel.writeString(status)
        parcel.writeString(country)
        parcel.writeInt(if (strikeThrough) 1 else 0)
        parcel.writeString(rate)
        parcel.writeString(currency)
        parcel.writeString(type)
        parcel.writeString(message)
    }

    /**
     * Zero means the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionsHistoryAdapterItem> {
            override fun createFromParcel(parcel: Parcel): TransactionsHistoryAdapterItem {
                // Arguments are positional, so their order must match both the constructor and
                // writeToParcel. Each !! relies on the matching string having been written from a
                // non-null property.
                return TransactionsHistoryAdapterItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Used by the framework when unparcelling arrays; slots start as null until it fills
            // them.
            override fun newArray(size: Int): Array<TransactionsHistoryAdapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
