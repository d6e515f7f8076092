/*
 * Carries the new pwdk value, which Gson serializes under the JSON key "pwdk".
 */
package com.calvetia.calvetia.remote.model.profile.changepassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("pwdk") val newPwdk: String
)
