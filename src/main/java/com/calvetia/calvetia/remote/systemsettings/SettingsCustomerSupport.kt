/*
 * Carries the customer support block of a settings payload, filled by Gson from the JSON keys and
 * passed between Android components as a Parcelable. The secondary constructor and writeToParcel
 * form one wire format that must stay in step: a presence flag with the nested phone, then three
 * strings, then the country list. CREATOR hands the parcel to that constructor.
 */
package com.calvetia.calvetia.remote.systemsettings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class SettingsCustomerSupport(
    @SerializedName("phone")
    val phone: CommonSettingsPhone? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("livechat_url")
    val liveChatUrl: String? = null,
    @SerializedName("faq_url")
    val faqUrl: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel wrote; a 0 flag means phone was null, so no phone
     * values follow it.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else parcelableCreator<CommonSettingsPhone>().createFromParcel(source),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phone.writeToParcel(dest, flags)
        }
        dest.writeString(email)
        dest.writeString(liveChatUrl)
        dest.writeString(faqUrl)
        dest.writeStringList(countries)
    }

    companion object CREATOR : Parcelable.Creator<SettingsCustomerSupport> {
        override fun createFromParcel(parcel: Parcel): SettingsCustomerSupport {
            return SettingsCustomerSupport(parcel)
        }

        override fun newArray(size: Int): Array<SettingsCustomerSupport?> {
            return arrayOfNulls(size)
        }
    }
}
