/*
 * Keeps the three session values in private fields that last only as long as the process. Each
 * property reads and writes its field directly, and clear resets all three to empty strings.
 */
package com.calvetia.calvetia.session

class SessionStoreImpl : SessionStore {

  private var sessionTokenStore = ""
  private var accessTokenStore = ""
  private var deviceIdStore = ""

  override var accessToken: String
    get() = accessTokenStore
    set(value) {
      accessTokenStore = value
    }

  override var sessionToken: String
    get() = sessionTokenStore
    set(sessionToken) {
      sessionTokenStore = sessionToken
    }

  override var deviceId: String
    get() = deviceIdStore
    set(deviceIdKey) {
      deviceIdStore = deviceIdKey
    }

  override fun clear() {
    sessionTokenStore = ""
    accessTokenStore = ""
    deviceIdStore = ""
  }
}
