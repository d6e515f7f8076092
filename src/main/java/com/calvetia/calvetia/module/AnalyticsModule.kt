/*
 * Holds one app-wide analytics service, built from the context passed to initialize, which must
 * run before service is read.
 */
package com.calvetia.calvetia.module

import android.content.Context
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.analytics.AnalyticsServiceImpl

object AnalyticsModule {

  lateinit var service: AnalyticsService
    private set

  private var appContext: Context? = null

  /**
   * Calling this again replaces the service with a new instance.
   */
  fun initialize(context: Context) {
    this.appContext = context
    this.service = AnalyticsServiceImpl(context)
  }
}
