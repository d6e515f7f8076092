/*
 * Hands out the session store kept by App, fetching it again on every call with no caching.
 */
package com.calvetia.calvetia.module

import com.calvetia.calvetia.App
import com.calvetia.calvetia.session.SessionStore

class SessionModule {

  companion object {

    fun getSessionStore(): SessionStore {
      return App.getSessionStore()
    }

  }

}
