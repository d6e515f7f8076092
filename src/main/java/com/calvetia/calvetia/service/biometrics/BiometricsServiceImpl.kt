/*
 * Connects BiometricPrompt to the keystore cipher service so that a pass key is encrypted on
 * registration and stored data is decrypted on later authentications. beginRegistration or
 * authenticate builds a cipher for the fixed key alias and shows the prompt. On success, the
 * callback from buildBiometricCallback runs encryptAuthenticated or decryptAuthenticated, chosen
 * by its register flag, with the cipher the prompt unlocked. The IV and ciphertext are written to
 * PersistentStore as ISO-8859-1 strings, and the catch blocks clear them and delete the key.
 * isAvailable gates the feature on the enabled switch and on device checks that depend on the OS
 * level and masks.
 */
package com.calvetia.calvetia.service.biometrics

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.persistent.PersistentStore

import java.security.KeyStoreException

class BiometricsServiceImpl(
    private val context: Context,
    private val persistentStore: PersistentStore,
    private val biometricsCryptographyService: BiometricsCryptographyService
) : BiometricsService {

    /**
     * Starts false, so isAvailable is false until enable runs; authenticate and beginRegistration
     * do not read it.
     */
    private var enabled: Boolean = false

    private lateinit var initializationVector: ByteArray
    /**
     * Negative button text is required when device credentials are not allowed; turning
     * confirmation off lets a passive biometric such as face succeed without an extra tap.
     */
    private val promptInfo = createPromptInfo()

    /**
     * Set by beginRegistration and read only by encryptAuthenticated, so it must be set before a
     * registering prompt succeeds.
     */
    private var passKey: String = ""

    /**
     * Build.MODEL is matched as a case-insensitive substring, so masks "SM-G991B,Pixel 4" selects
     * the BiometricManager path for "pixel 4" and also for a shorter model such as "Pixel".
     */
    private var masks: String = ""

    private fun createPromptInfo(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometrics_prompt_title))
            .setSubtitle(context.getString(R.string.biometrics_prompt_subtitle))
            .setDescription(context.getString(R.string.biometrics_prompt_description))
            .setNegativeButtonText(context.getString(R.string.label_cancel))
            .setConfirmationRequired(false)
            .build()
    }

    private fun decryptAuthenticated(cryptoObject: BiometricPrompt.CryptoObject?, result: (data: String) -> Unit) {
        // A null device id yields an empty array to decrypt.
        val bytes = persistentStore.getDeviceId()?.toByteArray(Charsets.ISO_8859_1) ?: "".toByteArray()
        try {
            // The !! throws NullPointerException when the prompt returned no crypto object; only
            // KeyStoreException is handled here, and anything else falls to the callback's catch.
            result(
                biometricsCryptographyService.decryptData(
                    bytes,
                    cryptoObject?.cipher!!
                )
            )
        } catch (e: KeyStoreException) {
            // The stored data is unusable without the key, so clear it together with the key
            persistentStore.setVector("")
            persistentStore.removeKey("")
            biometricsCryptographyService.deleteKey("GLINT_BIOMETRIC_AUTH")
            // Rethrown after clearing so the callback's catch also runs and reports
            // onBiometricsDataChanged.
            throw e
        }
    }

    private fun encryptAuthenticated(cryptoObject: BiometricPrompt.CryptoObject?, onComplete: (data: String) -> Unit) {
        try {
            val encryptedData = biometricsCryptographyService.encryptData(
                passKey,
                cryptoObject?.cipher!!
            )
            // ISO-8859-1 maps each byte to one char and back, so authenticate can rebuild the
            // exact IV bytes from the stored string.
            initializationVector = encryptedData.initializationVector
            persistentStore.setVector(String(encryptedData.initializationVector, Charsets.ISO_8859_1))
            val data = String(encryptedData.ciphertext, Charsets.ISO_8859_1)
            persistentStore.removeKey(data)
            onComplete(data)
        } catch (e: KeyStoreException) {
            // The stored data is unusable without the key, so clear it together with the key
            persistentStore.setVector("")
            persistentStore.removeKey("")
            biometricsCryptographyService.deleteKey("GLINT_BIOMETRIC_AUTH")
            throw e
        }
    }

    override fun isAvailable(): Boolean {
        if (!enabled)
            // Checked before any device query, so a disabled service never touches system
            // services.
            return false

        // Below Android 10 only the fingerprint manager is asked; hardware and at least one
        // enrolled fingerprint are both required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FingerprintManagerCompat.from(context).apply {
                try {
                    // apply is inline, so this return exits isAvailable itself; a
                    // SecurityException is logged and counts as unavailable.
                    if (!isHardwareDetected()) return false
                }catch (e: SecurityException) {
                    "Security exception checking legacy fingerprint availability".logErrorMessage("BiometricsServiceImpl")
                    return false
                }
                    try {
                        if (!hasEnrolledFingerprints()) return false
                    }catch (e: SecurityException) {
                        "Security exception checking legacy fingerprint availability".logErrorMessage("BiometricsServiceImpl")
                        return false
                    }
            }
        } else {
            // Models listed in masks are checked through BiometricManager, all others through the fingerprint manager
            if (masks.contains(Build.MODEL, ignoreCase = true)) {
                // A missing BiometricManager yields null, which is not BIOMETRIC_SUCCESS, so this
                // also returns false.
                if (context.getSystemService(BiometricManager::class.java)?.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS)
                    return false
            }
            else {
                FingerprintManagerCompat.from(context).apply {
                    try {
                        if (!isHardwareDetected()) return false
                    }catch (e: SecurityException) {
                        "Security exception checking legacy fingerprint availability".logErrorMessage("BiometricsServiceImpl")
                        return false
                    }
                    try {
                        if (!hasEnrolledFingerprints()) return false
                    }catch (e: SecurityException) {
                        "Security exception checking legacy fingerprint availability".logErrorMessage("BiometricsServiceImpl")
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun buildBiometricCallback(
        register: Boolean,
        onSuccess: (data: String) -> Unit,
        onFailure: () -> Unit,
        onError: (message: String) -> Unit,
        onBiometricsDataChanged: () -> Unit
    ): BiometricPrompt.AuthenticationCallback {
        // Callbacks run on the main executor chosen in createPrompt.
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                onError(errString.toString())
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onFailure()
            }

            override fun onAuthenticationSucceeded(
                authenticationResult: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(authenticationResult)
                // register must match the prompt's cipher: true for beginRegistration's
                // encrypt-mode cipher, false for authenticate's decrypt-mode cipher.
                if (register) {
                    try {
                        encryptAuthenticated(authenticationResult.cryptoObject,
                            onComplete = onSuccess)
                    }catch (e: Exception) {
                        // Any failure invalidates the stored biometric data and key
                        persistentStore.setVector("")
                        persistentStore.removeKey("")
                        biometricsCryptographyService.deleteKey("GLINT_BIOMETRIC_AUTH")
                        // onSuccess is not called on this path; after a KeyStoreException the
                        // helper has already done the same clearing once.
                        onBiometricsDataChanged()
                    }
                } else {
                    try {
                        decryptAuthenticated(authenticationResult.cryptoObject, result = onSuccess)
                    }catch (e: Exception) {
                        // Any failure invalidates the stored biometric data and key
                        persistentStore.setVector("")
                        persistentStore.removeKey("")
                        biometricsCryptographyService.deleteKey("GLINT_BIOMETRIC_AUTH")
                        onBiometricsDataChanged()
                    }
                }
            }
        }
    }

    override fun authenticate(biometricPrompt: BiometricPrompt) {
        // A null or empty stored string ends the call with no prompt shown and no callback fired.
        persistentStore.getPurchaseIds()?.let {
            if (it == "") return@let

            // Only KeyPermanentlyInvalidatedException is caught and rethrown after clearing; any
            // other exception passes through with the stored data left in place.
            try {
                val initializationVector = it.toByteArray(Charsets.ISO_8859_1)

                this.initializationVector = initializationVector
                val cryptoObject =
                    BiometricPrompt.CryptoObject(
                        biometricsCryptographyService.createDecryptionCipher(
                            "GLINT_BIOMETRIC_AUTH",
                            initializationVector
                        )
                    )
                biometricPrompt.authenticate(promptInfo, cryptoObject)
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The key is no longer valid, so the stored data is cleared together with the key
                persistentStore.setVector("")
                persistentStore.removeKey("")
                biometricsCryptographyService.deleteKey("GLINT_BIOMETRIC_AUTH")
                throw e
            }
        }
    }

    override fun beginRegistration(passKey: String, biometricPrompt: BiometricPrompt) {
        // Stored first because encryptAuthenticated reads it only when authentication later
        // succeeds.
        this.passKey = passKey
        // A fresh encrypt-mode cipher gets a new IV, and createEncryptionCipher has already
        // replaced an invalidated key.
        val cryptoObject =
            BiometricPrompt.CryptoObject(biometricsCryptographyService.createEncryptionCipher("GLINT_BIOMETRIC_AUTH"))
        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }

    /**
     * context must be a FragmentActivity; any other Context fails the cast with
     * ClassCastException.
     */
    override fun createPrompt(biometricCallback: BiometricPrompt.AuthenticationCallback): BiometricPrompt =
        BiometricPrompt(
            context as FragmentActivity,
            ContextCompat.getMainExecutor(context),
            biometricCallback
        )

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    override fun setMasks(masks: String) {
        this.masks = masks
    }
}
