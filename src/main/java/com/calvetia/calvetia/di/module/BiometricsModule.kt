/*
 * Dagger module that builds BiometricsService from the graph's Context plus two collaborators
 * obtained outside the graph.
 */
package com.calvetia.calvetia.di.module

import android.content.Context

import com.calvetia.calvetia.module.BiometricsCryptographyModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.service.biometrics.BiometricsService
import com.calvetia.calvetia.service.biometrics.BiometricsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class BiometricsModule {

    @Provides
    fun createBiometricsService(context: Context) : BiometricsService {
        // The store and the cryptography service come from static calls rather than parameters, so
        // bindings elsewhere cannot replace them.
        return BiometricsServiceImpl(context,
                PersistentModule
                        .getPersistentStore(),
                BiometricsCryptographyModule
                        .createService())
    }
}
