/*
 * Forwards requests for the persistent store to App without caching, so callers receive whatever
 * App returns at that moment.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.App
import com.calvetia.calvetia.persistent.PersistentStore

class PersistentModule {
  companion object {
    fun getPersistentStore(): PersistentStore {
      return App.getPersistentStore()
    }
  }
}
