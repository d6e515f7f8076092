@file:JvmName("RedirectDataResponseKt")

package com.calvetia.calvetia.remote.model

// The https part of the API URL up to its last slash, or null if there is none.
fun RedirectDataResponse.Data?.baseUrl() = this?.rawUrl
    ?.let { Regex("(https://.*/)?").find(it) }
    ?.groups?.get(1)
    ?.value
