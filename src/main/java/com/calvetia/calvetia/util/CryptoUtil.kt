/*
 * Builds Base64 MAC strings and PBKDF2-derived keys. The two MAC builders return lazy Rx Singles,
 * so nothing runs until a caller subscribes. Each one derives a key from a secret through an
 * extension function, then puts the Base64-decoded r1 bytes in front of that key's decoded bytes.
 * It then MACs a message with the combined bytes. The remaining helpers run synchronously, and the
 * PBKDF2 ones use SHA-256 through Spongy Castle.
 */
package com.calvetia.calvetia.util

import android.util.Base64
import com.calvetia.calvetia.extension.concatBytes
import com.calvetia.calvetia.extension.decodeBase64
import com.calvetia.calvetia.extension.deriveDidKeyHashed
import com.calvetia.calvetia.extension.deriveHmac
import com.calvetia.calvetia.extension.derivePbkdf2FromEmail
import io.reactivex.Single
import java.nio.charset.Charset
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter

class CryptoUtil {
    companion object {
        /**
         * The message is the UTF-8 bytes of maskedPan. The key is decode(r1) followed by
         * decode(passk). passk comes from deriveDidKeyHashed, so it must be valid Base64. The
         * output is HMacUtil's hmacSha256 result, Base64-encoded with NO_WRAP.
         */
        fun buildMaskedPanMac(maskedPan: String, pas: String, r1: String, didk: String): Single<String> {
            val message = maskedPan.toByteArray(Charset.forName("UTF-8"))
            return pas.deriveDidKeyHashed(didk)
                .map { passk -> concatDecodedR1Passk(r1, passk) }
                .map { hmacBase64(message, it) }
        }

        fun buildPasswordChangeMac(
            newPassword: String,
            prevPassword: String,
            email: String,
            r1: String
        ): Single<String> {
            // The previous password's derived value becomes the MAC key, prefixed with the r1
            // bytes.
            val prevPwdkDecoded = prevPassword.derivePbkdf2FromEmail(email)
                .map { concatDecodedR1Pwdk(r1, it) }

            // The new password's derived value becomes the message, wrapped in JSON. zipWith waits
            // for both derivations and fails if either fails. flatMap is used because deriveHmac
            // returns a Single.
            return newPassword.derivePbkdf2FromEmail(email)
                .map(::toPwdkJson)
                .zipWith(prevPwdkDecoded, ::pairWithKey)
                .flatMap(::computeMac)
        }

        /**
         * For example, the value abc becomes {"pwdk":"abc"}.
         */
        private fun toPwdkJson(it: String) = "{\"pwdk\":\"$it\"}"
        private fun computeMac(it: Pair<String, ByteArray>) = it.first.deriveHmac(it.second)
        private fun pairWithKey(m: String, k: ByteArray) = m to k

        /**
         * Order matters: r1 bytes come first, then the key bytes.
         */
        private fun concatDecodedR1Passk(
            r1: String,
            passk: String
        ) = r1.decodeBase64().concatBytes(passk.decodeBase64())

        private fun concatDecodedR1Pwdk(
            r1: String,
            pwdk: String
        ) = r1.decodeBase64().concatBytes(pwdk.decodeBase64())

        private fun hmacBase64(message: ByteArray, it: ByteArray) =
            Base64.encodeToString(HMacUtil().hmacSha256(message, it), Base64.NO_WRAP)

        fun hmacOf(data: String, key: ByteArray): String {
            return Base64.encodeToString(
                HMacUtil().hmacSha256(data.toByteArray(Charset.forName("UTF-8")), key),
                Base64.NO_WRAP
            )
        }

        fun pbkdf2WithBase64Salt(value: String, saltBase64: String?, iter: Int): String {
            // The salt is Base64-decoded with NO_WRAP before the raw bytes go to pbkdf2Base64.
            val saltBytes = Base64.decode(saltBase64?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            return pbkdf2Base64(value, saltBytes, iter)
        }

        fun pbkdf2Base64(
            value: String,
            salt: ByteArray,
            iter: Int,
        ): String {
            // PKCS5S2 is PBKDF2, and here it is paired with SHA-256.
            val generator = PKCS5S2ParametersGenerator(SHA256Digest())
            generator.init(
                value.toByteArray(Charset.forName("UTF-8")),
                salt,
                iter,
            )

            // 256 bits gives a 32-byte key, which encodes to 44 Base64 characters.
            val key = generator.generateDerivedParameters(256) as KeyParameter
            return Base64.encodeToString(key.key, Base64.NO_WRAP)
        }
    }
}
