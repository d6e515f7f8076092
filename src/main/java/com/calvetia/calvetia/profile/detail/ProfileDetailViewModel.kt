/*
 * Turns a profile API response into a parcelable display model. fromResponse copies email and date
 * of birth as they are, joins the name, phone and address parts into single strings, and maps
 * residence and nationality through countryLocale to display country names. The model moves
 * between Android components through writeToParcel and CREATOR.
 */
package com.calvetia.calvetia.profile.detail

import android.os.Parcel
import android.os.Parcelable
import com.calvetia.calvetia.extension.countryLocale
import com.calvetia.calvetia.remote.model.profile.ProfileDetailResponse

data class ProfileDetailViewModel(
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
    val country: String?,
    val dob: String?,
    val nationality: String?,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileDetailViewModel> {

            // Reads the ten strings back in the exact order writeToParcel writes them, so adding,
            // removing or reordering a field needs the same change on both sides.
            override fun createFromParcel(parcel: Parcel) = ProfileDetailViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ProfileDetailViewModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each non-empty part gets ", " after it, and the post code gets a trailing space; trimEnd
         * and then removeSuffix drop the final separator. Example: house "12", street "High St"
         * and all other parts empty give "12, High St, ", trimmed to "12, High St"; adding post
         * code "AB1" gives "12, High St, AB1". All parts empty give an empty string.
         */
        private fun formatAddress(
            address: ProfileDetailResponse.Address
        ): String {
          val  line1 = if (address.flatNumber.isNullOrEmpty()) "" else "${address.flatNumber}, "
          val  line2 = if (address.houseNameNumber.isNullOrEmpty()) "" else "${address.houseNameNumber}, "
          val  line3 = if (address.streetName.isNullOrEmpty()) "" else "${address.streetName}, "
          val  line4 = if (address.town.isNullOrEmpty()) "" else "${address.town}, "
          val  line5 = if (address.county.isNullOrEmpty()) "" else "${address.county}, "
            val line6 = if (address.postCode.isNullOrEmpty()) "" else "${address.postCode} "
            return StringBuilder()
                .append(line1)
                .append(line2)
                .append(line3)
                .append(line4)
                .append(line5)
                .append(line6)
                .toString()
                .trimEnd()
                .removeSuffix(",")
        }

        fun fromResponse(
            dataModel: ProfileDetailResponse
        ): ProfileDetailViewModel {

            val title = dataModel.data.name.title
            val firstName = dataModel.data.name.firstName
            // A null middle name becomes empty, so the joined name then has two spaces between
            // first and last name, e.g. "Mr Ann  Lee".
            val middleName = dataModel.data.name.middleNames ?: ""
            val lastName = dataModel.data.name.lastName
            val country = dataModel.data.countryOfResidence.countryLocale().displayCountry ?: ""
            val nationality = dataModel.data.nationality.countryLocale().displayCountry ?: ""
            val address = formatAddress(dataModel.data.address) ?: ""
            // The phone number is "+" and the country code, a space, then the number; code 44 and
            // number 7700 give "+44 7700".
            return ProfileDetailViewModel(
                name = "$title $firstName $middleName $lastName",
                email = dataModel.data.email,
                phoneNumber = "${"+"+dataModel.data.mobileNumber.countryCode} ${dataModel.data.mobileNumber.number}",
                address = address,
                country = country,
                dob = dataModel.data.dob,
                nationality = nationality,
                firstName = firstName,
                lastName = lastName,
                middleName = middleName
            )
        }
    }

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.email)
        out.writeString(this.phoneNumber)
        out.writeString(this.address)
        out.writeString(this.country)
        out.writeString(this.dob)
        out.writeString(this.nationality)
        out.writeString(this.firstName)
        out.writeString(this.lastName)
        out.writeString(this.middleName)
    }
}
