/*
 * Dagger module that binds AlertsService to a new AlertsServiceImpl built from whatever Context
 * the graph supplies.
 */
package com.calvetia.calvetia.di.module

import android.content.Context

import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.alerts.AlertsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class AlertsModule {

    @Provides
    fun createAlertsService(context: Context) : AlertsService {
        return AlertsServiceImpl(context)
    }
}
