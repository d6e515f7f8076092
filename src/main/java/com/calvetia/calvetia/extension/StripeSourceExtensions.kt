package com.calvetia.calvetia.extension

import com.stripe.android.model.Source

/**
 * Extension function to determine if a @Source requires 3D secure
 */
fun Source?.needsThreeDSecure() = this?.toMap()
        ?.let { it["card"] }
        ?.let {
            if (it !is Map<*, *>) {
                return@let null
            }
            it["three_d_secure"]
        }
        ?.let {
            (it is String && it == "required") || it == "optional"
        } ?: false
