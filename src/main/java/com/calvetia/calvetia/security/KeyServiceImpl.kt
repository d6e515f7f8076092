/*
 * Stores small app values in a private SharedPreferences file, each encrypted with AES-GCM and
 * Base64-encoded. A singleton built by initialize sets up the key material first. On API 23 and
 * later an AES key lives in the Android keystore. On older versions a keystore RSA key pair wraps
 * a random 16-byte AES key that is kept in the same preferences file. A 12-byte random value, also
 * stored there, is the GCM parameter for every encryption and decryption, and most setters and
 * getters go through saveEncrypted and getDecryptedPref, which call encryptValue and decryptValue.
 */
package com.calvetia.calvetia.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * The constructor is private, so instances come only from initialize. It can throw the keystore's
 * checked exceptions, which initialize catches.
 */
class KeyServiceImpl private constructor(private val context: Context) : KeyService {

    companion object {
        private val tag = KeyServiceImpl::class.java.simpleName
        private const val sharedPrefs = "BpE9WFk7peAfwP1B"
        /**
         * Keystore alias used on both paths: for the AES secret key on API 23+ and for the RSA key
         * pair below that; containsAlias checks this one alias either way.
         */
        private const val AES_Encryption_Key = "KEY"
        private val androidKeyStore = "AndroidKeyStore"
        /**
         * No padding is needed because GCM is a stream mode, so the ciphertext is the plaintext
         * length plus the tag.
         */
        private val aesAlgorithmGCM = "AES/GCM/NoPadding"
        private val rsaAlgorithm = "RSA/ECB/PKCS1Padding"
        /**
         * Cipher.getInstance throws NoSuchProviderException if this named provider is absent.
         */
        private val rsaProvider = "AndroidOpenSSL"

        /**
         * Cached singleton. It stays null if construction failed, so a later initialize call tries
         * again.
         */
        private var instance: KeyServiceImpl? = null

        /**
         * Returns the cached instance when present. Otherwise it builds one; if one of the caught
         * exceptions occurs it logs and returns null. Other exceptions, such as runtime ones,
         * reach the caller.
         */
        fun initialize(context: Context): KeyServiceImpl? {
            if (instance == null) {
                try {
                    instance = KeyServiceImpl(context)
                } catch (e: NoSuchPaddingException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: NoSuchProviderException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: NoSuchAlgorithmException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: InvalidAlgorithmParameterException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: KeyStoreException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: CertificateException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                } catch (e: IOException) {
                    logError("Failed to initialise keyServiceImpl", tag, e, true)
                }

            }
            return instance
        }

    }

    /**
     * Assigned by initKeyStore and reassigned on every getAesKey call.
     */
    private lateinit var keyStore: KeyStore

    /**
     * Order matters. The keystore key must exist before generateWrappedKey wraps with the RSA
     * public key, and the salt must be stored before any encryptValue call reads it.
     */
    init {
        initKeyStore()
        generateSalt()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // A failure here is logged and construction continues with no wrapped key stored.
                generateWrappedKey()
            } catch (e: Exception) {
                logError("Failed to generate AES Key for pre M versions.", tag, e, true)
            }

        }
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance(androidKeyStore)
        // The AndroidKeyStore must be loaded before it can be queried; null is passed because no
        // stream or password applies to this store.
        keyStore.load(null)
        val start: Calendar
        val end: Calendar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An existing key is kept, so values encrypted in earlier runs stay readable.
            if (!keyStore.containsAlias(AES_Encryption_Key)) {
                // Generate the key if there is not already one present
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    androidKeyStore
                )
                // Limits the key to GCM without padding. Randomized encryption is turned off so
                // that encryptValue may pass its own IV; otherwise the keystore rejects a
                // caller-supplied IV in encrypt mode.
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(
                        AES_Encryption_Key,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build()
                )
                keyGenerator.generateKey()
            }
        } else {
            if (!keyStore.containsAlias(AES_Encryption_Key)) {
                // Generate a key pair for encryption
                start = Calendar.getInstance()
                end = Calendar.getInstance()
                // The self-signed certificate is valid from now until 30 years on.
                // KeyPairGeneratorSpec needs a subject, a serial number and these dates.
                end.add(Calendar.YEAR, 30)
                val spec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(AES_Encryption_Key)
                    .setSubject(X500Principal("CN=" + AES_Encryption_Key))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(start.time)
                    .setEndDate(end.time)
                    .build()
                // The keystore provider stores the generated pair under the alias; the returned
                // object is not kept.
                val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, androidKeyStore)
                kpg.initialize(spec)

                kpg.generateKeyPair()
            }
        }
    }

    /**
     * Encrypts an input string using the salt generated when KeyService initialised.
     * @param input: String
     * @return String
     */
    private fun encryptValue(input: String): String {
        // Reads the Base64 salt written by generateSalt. Decoding it gives the 12 bytes used as
        // the GCM IV.
        val salt = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).getString("PKO5dxSb5fR6dAdt", null)
        val encrypted: String
        val cipher: Cipher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance(aesAlgorithmGCM)
            try {
                // A 128-bit tag makes the ciphertext the input length plus 16 bytes. For example,
                // "abc" is 3 bytes and encrypts to 19. Base64 turns that into 28 characters plus
                // the trailing newline that DEFAULT adds.
                cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), GCMParameterSpec(128, Base64.decode(salt, Base64.DEFAULT)))
            } catch (e: Exception) {
                logError("Failed to initialise cipher from AES key. Encrypt mode.", tag, e, true)
            }

        } else {
            cipher = Cipher.getInstance(aesAlgorithmGCM)
            try {
                cipher.init(Cipher.ENCRYPT_MODE, getLegacySecretKey(), GCMParameterSpec(128, Base64.decode(salt, Base64.DEFAULT)))
            } catch (e: Exception) {
                logError("Failed to initialise cipher from getSecretKey. Encrypt mode.", tag, e, true)
            }

        }
        // String.toByteArray uses UTF-8, which matches String(bytes) in decryptValue.
        val encryptedBytes = cipher.doFinal(input.toByteArray())
        encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        return encrypted
    }

    /**
     * Decrypts an input string using the salt generated when KeyService initialised.
     * @param encrypted: String
     * @return String
     */
    private fun decryptValue(encrypted: String): String {
        // Uses the same stored salt, so decryption reuses the exact IV that encryption used.
        val salt = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).getString("PKO5dxSb5fR6dAdt", null)
        val decryptedValue: String
        val cipher: Cipher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cipher = Cipher.getInstance(aesAlgorithmGCM)
            try {
                cipher.init(Cipher.DECRYPT_MODE, getAesKey(), GCMParameterSpec(128, Base64.decode(salt, Base64.DEFAULT)))
            } catch (e: Exception) {
                logError("Failed to initialise cipher from AES key. Decrypt mode.", tag, e, true)
            }

        } else {
            cipher = Cipher.getInstance(aesAlgorithmGCM)
            try {
                cipher.init(Cipher.DECRYPT_MODE, getLegacySecretKey(), GCMParameterSpec(128, Base64.decode(salt, Base64.DEFAULT)))
            } catch (e: Exception) {
                logError("Failed to initialise cipher from getSecretKey. Decrypt mode.", tag, e, true)
            }

        }
        // doFinal checks the GCM tag. It throws AEADBadTagException if the stored value was
        // altered or was encrypted with other key material.
        val bytes = cipher.doFinal(Base64.decode(encrypted.toByteArray(), Base64.DEFAULT))
        // Decodes as UTF-8, the inverse of encryptValue.
        decryptedValue = String(bytes)
        return decryptedValue
    }

    /**
     * Generates a salt used in combination when encrypting or decrypting values.
     */
    private fun generateSalt() {
        val sharedPreferences = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val name = "PKO5dxSb5fR6dAdt"
        val salt = sharedPreferences.getString(name, null)
        // Written only when absent. Later starts keep the stored salt, so earlier values still
        // decrypt.
        if (salt == null) {
            // GCMParameterSpec receives these 12 bytes as the IV in encryptValue and decryptValue.
            val saltBytes = SecureRandom().generateSeed(12)
            val saltEncoded = Base64.encodeToString(saltBytes, Base64.DEFAULT)
            val editor = sharedPreferences.edit()
            editor.putString(name, saltEncoded)
            // apply writes to disk asynchronously, but the in-memory value is visible at once to
            // the reads that follow.
            editor.apply()
        }
    }

    /**
     * Generates a new AES Key.
     */
    private fun generateWrappedKey() {

        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val name = "qz63b6p1ksPt96NL"
        // Runs only when no wrapped key is stored, so the AES key stays the same across starts.
        if (sharedPrefs.getString(name, null) == null) {

            //Generate AES Key
            val secret = ByteArray(16)
            // The 16 random bytes become an AES-128 key once getLegacySecretKey unwraps them.
            val rand = SecureRandom()
            rand.nextBytes(secret)

            // Wrapped with the RSA public key, so the keystore private key is needed to recover
            // it.
            val wrappedSecret = Base64.encodeToString(rsaEncrypt(secret), Base64.DEFAULT)

            val editor = sharedPrefs.edit()
            editor.putString(name, wrappedSecret)
            editor.apply()
        }
    }

    /**
     * Gets the asymmetrical encryption key pair entry from the key store.
     * @return KeyStore.PrivateKeyEntry
     */
    private fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry {
        // The cast throws if the alias holds a secret key rather than a key pair. Only the
        // branches for API levels below 23 reach this method.
        return keyStore.getEntry(AES_Encryption_Key, null) as KeyStore.PrivateKeyEntry
    }

    /**
     * Uses an asymmetrical encryption key pair to encrypt the secret key.
     * @return ByteArray
     */
    private fun rsaEncrypt(secret: ByteArray): ByteArray {

        val privateKeyEntry = getPrivateKeyEntry()
        // Encrypt the text
        val inputCipher = Cipher.getInstance(rsaAlgorithm, rsaProvider)
        // Encrypts with the certificate's public key; the private key is needed only to unwrap.
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)

        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(
            outputStream, inputCipher
        )
        cipherOutputStream.write(secret)
        // close calls the cipher's doFinal. Without it the RSA output is never written and the
        // returned array is empty.
        cipherOutputStream.close()

        return outputStream.toByteArray()


    }

    /**
     * Uses an asymmetrical encryption key pair to decrypt the encrypted secret key.
     * @return ByteArray
     */
    private fun rsaDecrypt(encrypted: ByteArray): ByteArray {
        // Uses the keystore private key, which pairs with the public key used in rsaEncrypt.
        val privateKeyEntry = getPrivateKeyEntry()
        val output: Cipher
        output = Cipher.getInstance(rsaAlgorithm, rsaProvider)
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

        val cipherInputStream = CipherInputStream(
            ByteArrayInputStream(encrypted), output
        )
        val values = ArrayList<Byte>()
        var nextByte: Int = cipherInputStream.read()
        while (nextByte != -1) {
            nextByte = cipherInputStream.read()
            values.add(nextByte.toByte())
        }

        val bytes = ByteArray(values.size)
        for (i in bytes.indices) {
            bytes[i] = values[i]
        }
        return bytes
    }

    /**
     * Used after Marshmallow (Api 23) was released. Gets the AES key generated on first start up.
     * @return Key
     */
    private fun getAesKey(): Key {
        // Reloads the keystore and replaces the field on every call. If no entry exists under the
        // alias, getKey returns null and the cast throws.
        keyStore = KeyStore.getInstance(androidKeyStore)
        keyStore.load(null)
        return keyStore.getKey(AES_Encryption_Key, null) as SecretKey
    }

    /**
     * Used prior to Marshmallow (Api 23) was released. Gets the asymmetrically encrypted AES key and decrypts it to return the AES key.
     * @return Key
     */
    private fun getLegacySecretKey(): Key {
        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val aesEncryptedValue = sharedPrefs.getString("qz63b6p1ksPt96NL",null)
        val encryptedKeyBytes = Base64.decode(aesEncryptedValue, Base64.DEFAULT)

        // Unwraps with the keystore private key, and the resulting bytes become the AES key for
        // GCM.
        val decryptedKeyBytes = rsaDecrypt(encryptedKeyBytes)
        return SecretKeySpec(decryptedKeyBytes, "AES")
    }

    //region Setter Methods
    fun setEmail(email: String) {
        // Stores a fixed marker, encrypted, under a name made of a prefix plus the encrypted
        // email. isEmailConfirmed rebuilds the same name. This works because the same key and IV
        // always give the same ciphertext for the same input.
        val encryptedBooleanValueForConfirmEmail = encryptValue("LNospVL83Svc1f40")
        val encryptedEmail = encryptValue(email)
        val prefKey = "vyQIMgzAeDwsEIKh"
        val key = prefKey + encryptedEmail
        val sharedPrefs = context.getSharedPreferences(
            sharedPrefs,
            Context.MODE_PRIVATE
        )
        val editor = sharedPrefs.edit()
        editor.putString(key, encryptedBooleanValueForConfirmEmail)
        // commit is synchronous and returns false when the write fails; that case is only logged.
        if (!editor.commit()) {
            logErrorMessage("failed to commit to shared prefs", tag, true)
        }
    }

    fun setDeviceIdKey(deviceIdKey: String) {
        // Each setter writes to its own fixed preference name, and the getter using the same name
        // string reads it back.
        saveEncrypted(deviceIdKey, "gljkEAx8pInNArxc")
    }

    fun setBaseUrl(baseUrl: String) {
        saveEncrypted(baseUrl, "Q6nfw8mDgI82lS6A")
    }

    fun setMessageId(messageId: String) {
        saveEncrypted(messageId, "AsgXY2MNLdULt1du")
    }

    fun setBiometricsKey(biometricsKey: String) {
        saveEncrypted(biometricsKey, "wuaTlVsGz3sBe7NX")
    }

    fun setPendingIds(ids: String) {
        saveEncrypted(ids, "ttxye1EaEAFsiPhB")
    }

    fun setSyncedIds(ids: String) {
        saveEncrypted(ids, "YVx3MKO6QnP3nX6J")
    }

    fun setVector(vector: String) {
        saveEncrypted(vector, "64ZLRfaA2bIoEFue")
    }

    fun setLaunchCount(count: String) {
        saveEncrypted(count, "l4h3U9BdUQNbP0Pd")
    }

    fun setPromptCount(count: String) {
        saveEncrypted(count, "ANkkf6lYO9ZwRBCR")
    }

    fun setPaymentMethodId(paymentMethodId: String) {
        saveEncrypted(paymentMethodId, "jqTk4T96ESjKNh2B")
    }

    fun setPid(pid: String) {
        saveEncrypted(pid, "107rvbsUeKHzUF1w")
    }

    fun setOverridden(isOverridden: Boolean) {
        // Stores one of two marker strings rather than a boolean, so this value is encrypted like
        // the others.
        val value = if (isOverridden) "pF4PIVdU6geAR9tC" else "klkszSouEMBkNI9G"
        saveEncrypted(value, "HaEvDPK1qUdUp9sR")
    }

    /**
     * Splits on '-' and skips empty parts, so "" gives an empty set and "3-17" gives {3, 17}. A
     * non-numeric part throws NumberFormatException.
     */
    private fun parseIdSet(stringVals: String): HashSet<Long> {
        val set = HashSet<Long>()
        val ids = stringVals.split("-")
            for(id in ids) {
                if(id.isNotEmpty())
                    set.add(id.toLong())
            }
        return set
    }

    private fun joinIds(longs: HashSet<Long>): String {
        // Order follows HashSet iteration, so {3, 17} may come out as "17-3"; parseIdSet reads
        // either order.
        return longs.joinToString(separator = "-")
    }

    /**
     * A read-modify-write on the whole set. Adding an id that is already present leaves the set
     * unchanged, but the entry is still rewritten.
     */
    fun addId(id: Long) {
        val idsString = getDecryptedPref("YcSxvHtLMdK6YxUU")
        val idsSet = parseIdSet(idsString ?: "")
        idsSet.add(id)
        saveEncrypted(joinIds(idsSet), "YcSxvHtLMdK6YxUU")
    }

    /**
     * Removing an absent id leaves the set unchanged, and the entry is still rewritten.
     */
    fun removeId(id: Long) {
        val idsString = getDecryptedPref("YcSxvHtLMdK6YxUU")
        val idsSet = parseIdSet(idsString ?: "")
        idsSet.remove(id)
        saveEncrypted(joinIds(idsSet), "YcSxvHtLMdK6YxUU")
    }
    //endregion

    //region Getter Methods
    fun getDeviceIdKey(): String {
        // A missing entry reads as an empty string.
        return getDecryptedPref("gljkEAx8pInNArxc")?: ""
    }

    fun getBaseUrl(): String {
        return getDecryptedPref("Q6nfw8mDgI82lS6A")?: ""
    }

    fun getBiometricsKey(): String {
        return getDecryptedPref("wuaTlVsGz3sBe7NX")?: ""
    }

    fun getPendingIds(): String {
        return getDecryptedPref("ttxye1EaEAFsiPhB")?: ""
    }

    /**
     * An absent entry gives an empty set.
     */
    fun getIds(): HashSet<Long> {
        val idsString = getDecryptedPref("YcSxvHtLMdK6YxUU")
        return parseIdSet(idsString?:"")
    }

    fun getSyncedIds(): String {
        return getDecryptedPref("YVx3MKO6QnP3nX6J")?: ""
    }

    fun getVector(): String {
        return getDecryptedPref("64ZLRfaA2bIoEFue")?: ""
    }

    fun isEmailConfirmed(email:String): Boolean {
        val prefKey = "vyQIMgzAeDwsEIKh"
        // Must encrypt exactly as setEmail did to rebuild the same preference name. It returns
        // false when no entry exists, because getDecryptedPref then gives null.
        val encryptedEmail = encryptValue(email)
        val fullPref = prefKey + encryptedEmail
        return getDecryptedPref(fullPref) == "LNospVL83Svc1f40"
    }

    fun getPid(): String {
        // An absent entry reads as "-1".
        return getDecryptedPref("107rvbsUeKHzUF1w")?: "-1"
    }

    fun getPromptCount(): String {
        // Counts are stored as strings, and an absent count reads as "0".
        return getDecryptedPref("ANkkf6lYO9ZwRBCR")?: "0"
    }

    fun getLaunchCount(): String {
        return getDecryptedPref("l4h3U9BdUQNbP0Pd")?: "0"
    }

    fun getMessageId(): String {
        return getDecryptedPref("AsgXY2MNLdULt1du")?: "-1"
    }
//endregion

    /**
     * Encrypts the input and saves the value to SharedPreferences
     * @param preference: String
     * @param name: String
     */
    private fun saveEncrypted(preference: String, name: String) {
        // Overwrites any earlier value under name.
        val encryptedPreference = encryptValue(preference)
        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putString(name, encryptedPreference)
        if (!editor.commit()) {
            logErrorMessage("failed to commit to shared prefs", tag, true)
        }
    }

    /**
     * Declared nullable, but the expression is always true or false. It is false when the entry is
     * absent or when the stored marker is not the true marker.
     */
    fun isRated(): Boolean? {
        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val aesEncryptedValue = sharedPrefs.getString("VoSgw61ABI3QruSW", null)
        return aesEncryptedValue != null && decryptValue(aesEncryptedValue) == "pF4PIVdU6geAR9tC"
    }

    fun setRated(ratedSelected: Boolean) {
        val value = if(ratedSelected) "pF4PIVdU6geAR9tC" else "klkszSouEMBkNI9G"
        saveEncrypted(value, "VoSgw61ABI3QruSW")
    }

    /**
     * Gets the encrypted value with the key parameter and returns the decrypted value.
     * @param key: String
     * @return String
     */
    private fun getDecryptedPref(key: String): String? {
        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val aesEncryptedValue = sharedPrefs.getString(key, null)
        // Returns null only when the entry is absent. A stored value that fails decryption throws
        // instead.
        return if (aesEncryptedValue != null) decryptValue(aesEncryptedValue) else null
    }

    /**
     * Removes the stored user values from SharedPreferences.
     * @param context: Context
     */
    fun clearPreferences(context: Context) {
        // Uses the passed context rather than the field. It removes 12 entries and leaves the
        // salt, the wrapped key, the email entries and the id lists under other names. Values
        // written afterwards therefore still use the same key material.
        val sharedPrefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.remove("gljkEAx8pInNArxc")

        editor.remove("Q6nfw8mDgI82lS6A")

        editor.remove("HaEvDPK1qUdUp9sR")

        editor.remove("jqTk4T96ESjKNh2B")

        editor.remove("VoSgw61ABI3QruSW")

        editor.remove("ANkkf6lYO9ZwRBCR")

        editor.remove("l4h3U9BdUQNbP0Pd")

        editor.remove("AsgXY2MNLdULt1du")

        editor.remove("107rvbsUeKHzUF1w")

        editor.remove("64ZLRfaA2bIoEFue")

        editor.remove("wuaTlVsGz3sBe7NX")

        editor.remove("YVx3MKO6QnP3nX6J")

        // A single commit applies all the removals together.
        if (!editor.commit()) {
            logErrorMessage("failed to commit to shared prefs", tag, true)
        }

    }
}
