/*
 * Dagger module binding RedirectService from three collaborators handed to its constructor rather
 * than taken from the graph.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.initialisation.RedirectServiceImpl
import com.calvetia.calvetia.session.SessionStore

import dagger.Module
import dagger.Provides

@Module
class RedirectModule(
    private val persistentStore: PersistentStore,
    private val remote: RemoteService,
    private val sessionStore: SessionStore) {

    /**
     * Every request builds a new RedirectServiceImpl around the same persistent store, remote
     * service and session store supplied to the constructor.
     */
    @Provides
    fun createRedirectService() : RedirectService {
        return RedirectServiceImpl(persistentStore, remote, sessionStore)
    }
}
