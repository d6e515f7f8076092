/*
 * Dagger module built around one MainActivity, exposing it as both Activity and Context, and
 * forwarding RemoteModule.remoteService.
 */
package com.calvetia.calvetia.di.module

import android.app.Activity
import android.content.Context

import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.RemoteService

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val mainActivity: MainActivity) {

    @Provides
    fun getActivity() : Activity {
        return mainActivity
    }

    @Provides
    fun getContext() : Context {
        return mainActivity
    }

    @Provides
    fun getRemoteService() : RemoteService {
        return RemoteModule.remoteService
    }
}
