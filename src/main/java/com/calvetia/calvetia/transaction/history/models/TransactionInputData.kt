/*
 * Carries the currency codes, balance, pending balance, rate label, and an optional rate,
 * default-currency balance and message between Android components as a Parcelable. A new Currency
 * is built from its code each time currency or defaultCurrency is read.
 */
package com.calvetia.calvetia.transaction.history.models

import android.os.Parcel
import android.os.Parcelable
import com.calvetia.calvetia.service.currency.Currency

data class TransactionInputData(
    val currencyCode: String,
    val defaultCurrencyCode: String,
    val rateLabel: String,
    val balance: String,
    val pendingBalance: String,
    val rate: String? = null,
    val balanceDefault: String? = null,
    val message: String? = null,
) : Parcelable {
    val currency: Currency get() = Currency(currencyCode)
    val defaultCurrency: Currency get() = Currency(defaultCurrencyCode)

    override fun describeContents() = 0

    /**
     * Writes all eight fields in constructor order. createFromParcel reads them back in that same
     * order, so reordering either side puts values into the wrong fields.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeString(currencyCode)
            writeString(defaultCurrencyCode)
            writeString(rateLabel)
            writeString(balance)
            writeString(pendingBalance)
            writeString(rate)
            writeString(balanceDefault)
            writeString(message)
        }
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find it as the
     * class's static creator.
     */
    companion object CREATOR : Parcelable.Creator<TransactionInputData> {
        /**
         * The first five reads use !! because those properties are non-null, so a null string in
         * any of those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TransactionInputData(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionInputData?> {
            return arrayOfNulls(size)
        }
    }
}
