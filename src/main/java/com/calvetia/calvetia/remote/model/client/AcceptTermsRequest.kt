package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName as c_2

/**
 * A single flag recording whether the terms were accepted.
 */
data class AcceptTermsRequest(

    @c_2("accepted")
    val accepted: Boolean

)
