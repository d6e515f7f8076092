/*
 * Dagger module binding FeatureService to an implementation that wraps RemoteService, which must
 * be bound elsewhere in the same graph.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.feature.FeatureService
import com.calvetia.calvetia.feature.FeatureServiceImpl
import com.calvetia.calvetia.remote.RemoteService

import dagger.Module
import dagger.Provides

@Module
class FeatureModule {

    @Provides
    fun createFeatureService(remoteService: RemoteService) : FeatureService {
        return FeatureServiceImpl(remoteService)
    }
}
