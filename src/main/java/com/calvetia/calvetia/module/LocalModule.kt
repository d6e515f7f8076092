/*
 * Provides one local service, built on first access to the companion with a new Gson instance and
 * App's context.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.App
import com.calvetia.calvetia.local.LocalService
import com.calvetia.calvetia.local.LocalServiceImpl
import com.google.gson.Gson

class LocalModule {
  companion object {
    /**
     * App's context must already be available at that moment.
     */
    val localService: LocalService = LocalServiceImpl(App.getContext(), Gson())
  }
}
