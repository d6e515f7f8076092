/*
 * Maps each data centre to a base URL. Each URL is read once, when the enum is initialized.
 */
package com.calvetia.calvetia.remote.redirect

import com.calvetia.calvetia.util.EndpointUtil

enum class DataCentre(val endpoint: String) {
    US(EndpointUtil.getProdBaseUrl()),
    EU(EndpointUtil.getBaseUrl())
}
