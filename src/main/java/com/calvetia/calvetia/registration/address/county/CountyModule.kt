/*
 * Holds one shared counties service and the application context. setContext must run before
 * getAppContext, which otherwise throws on the uninitialised lateinit.
 */
package com.calvetia.calvetia.registration.address.county

import android.content.Context

object CountyModule {

    private lateinit var appContext: Context

    private val service: CountiesService = CountiesServiceImpl()

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }

    fun getAppContext(): Context = appContext

    fun getService(): CountiesService = service
}
