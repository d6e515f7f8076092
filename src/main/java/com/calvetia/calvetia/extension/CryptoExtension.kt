/*
 * Wraps CryptoUtil derivations and Base64 decoding in RxJava Singles for reactive callers, each
 * PBKDF2 call using 10,000 iterations. Single.just receives a value that is already computed, so
 * every derivation here runs on the calling thread as soon as the function is called. Any
 * exception CryptoUtil throws reaches the caller directly rather than being emitted as an onError.
 */
package com.calvetia.calvetia.extension

import android.util.Base64
import com.calvetia.calvetia.util.CryptoUtil
import io.reactivex.Single
import java.util.Locale

internal fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

internal fun String.derivePbkdf2Lowercase(base64Salt: String): Single<String> {
    // Lowercasing uses the device's default locale, so the same input can give different bytes on
    // devices set to different languages. For example, the Turkish dotless i changes the result.
    val obk1 = lowercase(Locale.getDefault())

    return Single.just(
            CryptoUtil.pbkdf2WithBase64Salt(
                    value = obk1,
                    saltBase64 = base64Salt,
                    iter = 10_000
            )
    )
}

/**
 * CryptoUtil.hmacOf runs eagerly before the Single is built, so its exceptions are thrown to the
 * caller, not emitted.
 */
@Throws(Exception::class)
internal fun String.deriveHmac(salt: ByteArray): Single<String> {
    val hmac = CryptoUtil.hmacOf(
            data = this,
            key = salt
    )
    return Single.just(hmac)
}

/**
 * The salt is passed on as given, even when it is null.
 */
internal fun String.deriveDidKey(didk: String?): Single<String> {
    val didKey = CryptoUtil.pbkdf2WithBase64Salt(
            value = this,
            saltBase64 = didk,
            iter = 10_000
    )
    return Single.just(didKey)
}

/**
 * Makes the same call with the same arguments as deriveDidKey.
 */
internal fun String.deriveDidKeyHashed(didk: String?): Single<String> {
    val hash = CryptoUtil.pbkdf2WithBase64Salt(
            value = this,
            saltBase64 = didk,
            iter = 10_000
    )
    return Single.just(hash)
}

/**
 * The salt is the lowercased email encoded as UTF-8 bytes, not a Base64 string, so it goes through
 * pbkdf2Base64 instead.
 */
internal fun String.derivePbkdf2FromEmail(email: String): Single<String> {
    val result = CryptoUtil.pbkdf2Base64(
            value = this,
            salt = email.lowercase(Locale.getDefault()).toByteArray(),
            iter = 10_000
    )
    return Single.just(result)
}
