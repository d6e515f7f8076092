/*
 * Dagger module binding RemoteConfigService to a no-argument implementation, with a new instance
 * built for each unscoped request.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.remoteconfig.RemoteConfigServiceImpl

import dagger.Module
import dagger.Provides

@Module
class RemoteConfigModule {

    @Provides
    fun createRemoteConfigService() : RemoteConfigService {
        return RemoteConfigServiceImpl()
    }
}
