/*
 * Builds and holds the app's network and remote services. The companion init creates a network
 * service from App's context and passes it to an api service and a remote service, both of which
 * read the session store from SessionModule. initializeRemoteService later replaces remoteService
 * with a new pair built over the same network service and hands that pair to the redirect service.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.App
import com.calvetia.calvetia.remote.ApiServiceImpl
import com.calvetia.calvetia.remote.NetworkService
import com.calvetia.calvetia.remote.NetworkServiceImpl
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.RemoteServiceImpl
import com.calvetia.calvetia.service.initialisation.RedirectService

class RemoteModule {

  companion object {

    val networkService: NetworkService
    var remoteService: RemoteService
      private set

    /**
     * Runs on first access to any companion member, so App's context and stores must be ready by
     * then.
     */
    init {
      val context = App.getContext()
      networkService = NetworkServiceImpl(context)
      val remoteSessionStore = SessionModule.getSessionStore()
      val apiSessionStore = SessionModule.getSessionStore()
      val persistentStore = PersistentModule.getPersistentStore()
      val apiService = ApiServiceImpl(
        apiSessionStore,
        networkService,
        persistentStore
      )
      remoteService = RemoteServiceImpl(
        remoteSessionStore,
        apiService,
        networkService
      )
    }

    /**
     * Callers still holding the service built by init keep the old instance; only later reads of
     * remoteService see the replacement.
     */
    fun initializeRemoteService(
      redirectService: RedirectService
    ): RemoteService {
      remoteService = RemoteServiceImpl(
        store = SessionModule.getSessionStore(),
        apiService = ApiServiceImpl(
          SessionModule.getSessionStore(),
          networkService,
          PersistentModule.getPersistentStore()
        ),
        networkService = networkService
      )
      // The redirect service receives the same instance that is stored and returned.
      redirectService.setRemoteService(remoteService)
      return remoteService
    }

  }

}
