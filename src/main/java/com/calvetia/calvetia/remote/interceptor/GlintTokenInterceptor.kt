/*
 * OkHttp interceptor that stamps each outgoing request with client identification headers and the
 * session token read from SessionStore at request time.
 */
package com.calvetia.calvetia.remote.interceptor

import android.os.Build
import com.calvetia.calvetia.session.SessionStore
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class GlintTokenInterceptor(private val store: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .apply {
                addHeader("User-Agent", "Nimbus Android client")
                addHeader("Accept-language", Locale.getDefault().toLanguageTag())
                addHeader("glint-platform", "Android")
                addHeader("glint-version", "2.21.1.1")
                addHeader("glint-device-os", Build.VERSION.RELEASE)
                addHeader("glint-device", "${Build.DEVICE}, ${Build.MODEL}")
                // Takes the fourth slash-separated segment of the build fingerprint; a fingerprint
                // with fewer than four segments throws IndexOutOfBoundsException.
                addHeader("glint-device-build", Build.FINGERPRINT.split("/")[3])
                // Read on every request, so a new token applies to the next call without
                // rebuilding the client.
                addHeader("x-glint-st", store.sessionToken)
            }
            .build()

        return chain.proceed(request)
    }
}
