package com.calvetia.calvetia.remote.model.profile.changepassword

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body whose single field is serialized under the JSON key "pwdk".
 */
data class ChangePasswordRequest(
    @c_2("pwdk") val newPwdk: String
)
