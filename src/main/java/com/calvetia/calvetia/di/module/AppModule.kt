package com.calvetia.calvetia.di.module

import android.app.Application

import dagger.Module
import dagger.Provides

@Module
class AppModule(
    /**
     * The getter is the provider; the Application is handed in when the module is built.
     */
    @get:Provides
    val application: Application
)
