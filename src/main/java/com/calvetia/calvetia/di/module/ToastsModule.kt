/*
 * Dagger module binding ToastsService to a ToastsServiceImpl built from the graph's Context, with
 * a new instance per request.
 */
package com.calvetia.calvetia.di.module

import android.content.Context

import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.service.toasts.ToastsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ToastsModule {

    @Provides
    fun createToastsService(context: Context) : ToastsService {
        return ToastsServiceImpl(context)
    }
}
