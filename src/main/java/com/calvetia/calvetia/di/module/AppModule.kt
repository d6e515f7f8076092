package com.calvetia.calvetia.di.module

import android.app.Application

import dagger.Module
import dagger.Provides

@Module
class AppModule {

    /**
     * The getter is the provider, but the setter is private and the value starts as null, so
     * nothing shown ever sets it and it supplies null.
     */
    @get:Provides
    var application: Application? = null
        private set
}
