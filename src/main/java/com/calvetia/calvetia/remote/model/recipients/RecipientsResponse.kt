/*
 * Wraps the list of recipients from a JSON response, defaulting to an empty list. It crosses
 * Parcel boundaries by writing a count and then each Recipient inline, which the private
 * constructor reads back.
 */
package com.calvetia.calvetia.remote.model.recipients

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecipientsResponse(
    @SerializedName("recipients") val recipients: List<Recipient> = ArrayList()
) : Parcelable {

    // The list is parcelled as its size followed by each recipient
    private constructor(input: Parcel) : this(recipients = mutableListOf<Recipient>().apply {
        // The count decides how many records are read, so a count of 2 reads exactly two
        // recipients and a count of 0 leaves the list empty.
        repeat(input.readInt()) {
            add(Recipient.CREATOR.createFromParcel(input))
        }
    })

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(recipients.size)
        // Each recipient writes its own fields inline, so this list decodes correctly only while
        // Recipient's read and write orders stay matched.
        recipients.forEach { it.writeToParcel(output, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientsResponse> = object : Parcelable.Creator<RecipientsResponse> {
            override fun createFromParcel(input: Parcel): RecipientsResponse = RecipientsResponse(input)
            override fun newArray(size: Int): Array<RecipientsResponse?> = arrayOfNulls(size)
        }
    }

}
