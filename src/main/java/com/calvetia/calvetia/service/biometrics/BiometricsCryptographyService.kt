/*
 * Declares cipher creation for a named keystore key, string encryption and decryption with such a
 * cipher, and deletion of that key.
 */
package com.calvetia.calvetia.service.biometrics

import javax.crypto.Cipher

interface BiometricsCryptographyService {
    fun createEncryptionCipher(keyName: String): Cipher
    fun createDecryptionCipher(keyName: String, initializationVector: ByteArray): Cipher
    fun encryptData(plaintext: String, cipher: Cipher): BiometricsEncryptedData
    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String
    fun deleteKey(keyName: String)
}
