/*
 * Records the context passed to initialize; serviceLazy hands that context to
 * KeyServiceImpl.initialize when its value is first taken.
 */
package com.calvetia.calvetia.module

import android.content.Context
import com.calvetia.calvetia.security.KeyServiceImpl

object KeyModule {

  lateinit var context: Context
    private set

  /**
   * Taking the value before initialize throws, since context is lateinit.
   */
  private val serviceLazy = lazy {
    KeyServiceImpl.initialize(context)
  }

  fun initialize(context: Context) {
    this.context = context
  }

}
