/*
 * Wraps a payment instrument's id and type with its card Info, parsed by Gson and passed between
 * components as a Parcelable. type is read from the "viewType" key, and info has no annotation, so
 * Gson uses the key "info". Parceling writes the two strings and then Info's fields straight into
 * the same parcel through Info's own methods, not writeParcelable, so no class name is stored for
 * it.
 */
package com.calvetia.calvetia.remote.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.calvetia.calvetia.util.CardStatus
import com.google.gson.annotations.SerializedName

data class PaymentInstrumentResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("viewType")
    val type: String = "",

    val info: Info,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PaymentInstrumentResponse> {
                override fun createFromParcel(parcel: Parcel): PaymentInstrumentResponse {
                    return PaymentInstrumentResponse(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Info.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<PaymentInstrumentResponse?> {
                    return arrayOfNulls(size)
                }

            }

        /**
         * Placeholder instrument with empty id and type and an INACTIVE card. linkedCurrency and
         * createdAt keep their empty defaults, and showPinAllowed keeps its default of true.
         */
        fun getDefaultPaymentInstrument(): PaymentInstrumentResponse {
            return PaymentInstrumentResponse(
                "", "",
                Info(
                    maskedPan = "",
                    validFrom = "",
                    expiryDate = "",
                    cardType = "",
                    status = CardStatus.INACTIVE
                )
            )

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
        // Info writes its fields inline here, which Info.CREATOR.createFromParcel reads back in
        // createFromParcel.
        info.writeToParcel(dest, flags)
    }
}
