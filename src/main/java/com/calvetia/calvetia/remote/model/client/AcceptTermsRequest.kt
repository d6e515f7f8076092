/*
 * Request body sent through Gson with one boolean accepted flag.
 */
package com.calvetia.calvetia.remote.model.client

import com.google.gson.annotations.SerializedName

data class AcceptTermsRequest(

    @SerializedName("accepted")
    val accepted: Boolean

)
