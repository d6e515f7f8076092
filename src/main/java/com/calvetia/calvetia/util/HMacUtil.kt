/*
 * Computes an HMAC-SHA256 of a message under a key and returns the raw 32-byte tag, using a new
 * Mac on each call.
 */
package com.calvetia.calvetia.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HMacUtil {

    fun hmacSha256(message: ByteArray, key: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(message)
    }
}
