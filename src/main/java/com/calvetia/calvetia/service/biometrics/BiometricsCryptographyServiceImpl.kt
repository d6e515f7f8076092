/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android keystore under a
 * caller-chosen name. Both cipher factories fetch the key through getOrCreateSecretKey, which
 * generates it on first use. The key needs user authentication, so a returned cipher is meant to
 * be unlocked by a biometric prompt before encryptData or decryptData calls doFinal. Encryption
 * returns the IV the cipher generated together with the ciphertext, and that IV must be passed
 * back to createDecryptionCipher.
 */
package com.calvetia.calvetia.service.biometrics

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class BiometricsCryptographyServiceImpl : BiometricsCryptographyService {

    private val keySize = 256
    private val keyStoreProvider = "AndroidKeyStore"
    private val blockMode = KeyProperties.BLOCK_MODE_GCM
    private val encryptionPadding = KeyProperties.ENCRYPTION_PADDING_NONE
    private val algorithm = KeyProperties.KEY_ALGORITHM_AES

    private fun getCipherInstance(): Cipher {
        // GCM needs no padding, so the transformation is AES/GCM/NoPadding.
        val transformation = "$algorithm/$blockMode/$encryptionPadding"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        val keyStore = KeyStore.getInstance(keyStoreProvider)
        keyStore.load(null) // Keystore must be loaded before it can be accessed
        // An existing entry is returned unchanged, so the settings below apply only when a name is
        // first used.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }
        // With no validity duration set, each use of the key needs fresh user authentication.
        val keySpec =
            KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(blockMode)
                .setEncryptionPaddings(encryptionPadding)
                .setKeySize(keySize)
                .setUserAuthenticationRequired(true)
                .build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
            keyStoreProvider)
        keyGenerator.init(keySpec)
        return keyGenerator.generateKey()
    }

    override fun createEncryptionCipher(keyName: String): Cipher {
        val cipher = getCipherInstance()
        val secretKey = getOrCreateSecretKey(keyName)
        // After a permanent invalidation the alias is deleted and regenerated, so anything
        // encrypted with the old key can no longer be decrypted; a failure in the retry
        // propagates.
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The key can no longer be used; replace it with a new one
            deleteKey(keyName)
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName))
        }

        return cipher
    }

    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        // doFinal verifies the GCM tag, so a wrong IV or altered ciphertext throws instead of
        // returning bytes.
        return cipher.doFinal(ciphertext).toString(Charsets.ISO_8859_1)
    }

    override fun encryptData(plaintext: String, cipher: Cipher): BiometricsEncryptedData {
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.ISO_8859_1))
        return BiometricsEncryptedData(ciphertext, cipher.iv)
    }

    override fun createDecryptionCipher(keyName: String, initializationVector: ByteArray): Cipher {
        val cipher = getCipherInstance()
        val secretKey = getOrCreateSecretKey(keyName)
        // 128 is the tag length in bits. An invalidated key is not replaced here, so the exception
        // reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
        return cipher
    }

    override fun deleteKey(keyName: String) {
        KeyStore.getInstance(keyStoreProvider)
            .also { it.load(null) }
            .deleteEntry(keyName)
    }
}
