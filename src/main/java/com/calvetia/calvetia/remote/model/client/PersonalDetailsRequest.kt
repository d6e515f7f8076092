/*
 * Gson body for sending personal details. Every field, including each nested name part, is
 * nullable, so a caller can leave any part unset. Its middle-name key is middle_names, unlike
 * middle_name in GetClientResponse.Name.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

data class PersonalDetailsRequest(
    @SerializedName("name") val name: Name?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("identity_id") val identityNumber: String?
) {
    data class Name(
        @SerializedName("title") val title: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("middle_names") val middleNames: String?,
        @SerializedName("last_name") val lastName: String?
    )
}
