/*
 * Dagger module binding PeerToPeerService to a no-argument PeerToPeerServiceImpl. The method is
 * unscoped, so a new instance is constructed on every request.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerServiceImpl

import dagger.Module
import dagger.Provides

@Module
class PeerToPeerModule {

    @Provides
    fun createPeerToPeerService() : PeerToPeerService {
        return PeerToPeerServiceImpl()
    }
}
