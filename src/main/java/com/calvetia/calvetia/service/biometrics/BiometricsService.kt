/*
 * Declares the biometric flow: an availability check, prompt and callback creation, authenticate
 * to decrypt stored data, beginRegistration to encrypt a pass key, plus an enabled switch and a
 * list of device models.
 */
package com.calvetia.calvetia.service.biometrics

import androidx.biometric.BiometricPrompt

interface BiometricsService {
    fun isAvailable(): Boolean
    fun createPrompt(biometricCallback: BiometricPrompt.AuthenticationCallback): BiometricPrompt
    fun buildBiometricCallback(
        register: Boolean,
        onSuccess: (data: String) -> Unit,
        onFailure: () -> Unit,
        onError: (message: String) -> Unit,
        onBiometricsDataChanged: () -> Unit
    ): BiometricPrompt.AuthenticationCallback
    fun authenticate(biometricPrompt: BiometricPrompt)
    fun beginRegistration(passKey: String, biometricPrompt: BiometricPrompt)
    fun enable()
    fun disable()
    fun setMasks(masks: String)
}
