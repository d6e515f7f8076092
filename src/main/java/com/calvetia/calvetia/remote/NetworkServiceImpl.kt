/*
 * Implements NetworkService by delegating to the isNetworkUnavailable extension on the stored
 * Context.
 */
package com.calvetia.calvetia.remote

import android.content.Context

import com.calvetia.calvetia.extension.isNetworkUnavailable

class NetworkServiceImpl(
    appContext: Context
) : NetworkService
{

    private val context = appContext


    override fun isUnavailable(): Boolean {
        return context.isNetworkUnavailable()
    }
}
