/*
 * Pairs AES-GCM ciphertext with the IV needed to decrypt it. Equality and hashing are overridden
 * to compare array contents, because a data class would otherwise compare the ByteArray
 * references, making two copies of the same bytes unequal.
 */
package com.calvetia.calvetia.service.biometrics

data class BiometricsEncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiometricsEncryptedData

        if (!ciphertext.contentEquals(other.ciphertext)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ciphertext.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
