/*
 * Describes a payment card as received from JSON through Gson and carries it between Android
 * components as a Parcelable. Every field except status has a default, so code can build an Info
 * from a status alone. writeToParcel and createFromParcel must stay in step: eight values in the
 * same order, with status written as a nested Parcelable and the boolean as an int. The currency
 * property is not stored; it builds a Currency from linkedCurrency.
 */
package com.calvetia.calvetia.remote.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.util.CardStatus
import com.google.gson.annotations.SerializedName

data class Info(

    @SerializedName("masked_pan")
    val maskedPan: String = "",
    @SerializedName("valid_from")
    val validFrom: String = "",
    @SerializedName("expiry_date")
    val expiryDate: String = "",
    @SerializedName("card_type")
    val cardType: String = "",
    @SerializedName("status")
    val status: CardStatus,
    @SerializedName("currency")
    val linkedCurrency: String = "",
    @SerializedName("show_pin_allowed")
    val showPinAllowed: Boolean = true,
    @SerializedName("created_at")
    val createdAt: String = "",
) : Parcelable {
    /**
     * Builds a new Currency on every read, so it always follows linkedCurrency and is not written
     * to the parcel.
     */
    val currency: Currency
        get() = Currency(linkedCurrency)

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Info> {
                override fun createFromParcel(parcel: Parcel): Info {
                    return Info(
                        maskedPan = parcel.readString()!!,
                        validFrom = parcel.readString()!!,
                        expiryDate = parcel.readString()!!,
                        cardType = parcel.readString()!!,
                        status = parcel.readParcelable(Info::class.java.classLoader)!!,
                        linkedCurrency = parcel.readString()!!,
                        showPinAllowed = parcel.readInt() != 0,
                        createdAt = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Info?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.maskedPan)
        dest.writeString(this.validFrom)
        dest.writeString(this.expiryDate)
        dest.writeString(this.cardType)
        // writeParcelable writes the class name before the status's own data, which readParcelable
        // needs to rebuild it.
        dest.writeParcelable(this.status, flags)
        dest.writeString(this.linkedCurrency)
        dest.writeInt(if (showPinAllowed) 1 else 0)
        dest.writeString(this.createdAt)
    }
}
