/*
 * Sets up the process on start. It builds the injection component, turns on user notifications for
 * push, creates the persistent store, and configures Adjust with either a production or a sandbox
 * setup chosen from the build environment. It also keeps itself in a static field so that
 * deprecated static getters can hand out the session store, persistent store, client service and
 * context without injection.
 */
package com.calvetia.calvetia

import android.app.Application
import android.content.Context
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.calvetia.calvetia.di.component.AppComponent
import com.calvetia.calvetia.di.component.DaggerAppComponent
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.persistent.PersistentStoreImpl
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.ClientServiceImpl
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.session.SessionStoreImpl
import com.urbanairship.UAirship

class App : Application() {

    /**
     * Both stores here are created with the App instance, before onCreate, so the static getters
     * hand out one object for the whole process.
     */
    private val sessionStore: SessionStore = SessionStoreImpl()
    private val clientService: ClientService = ClientServiceImpl()
    /**
     * Declared lateinit because PersistentStoreImpl is given the Application itself, which happens
     * only in onCreate.
     */
    private lateinit var persistentStore: PersistentStore
    lateinit var appComponent: AppComponent

    companion object {

        /**
         * Assigned partway through onCreate; every getter below dereferences it, so a call before
         * that assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var app: App

        @JvmStatic
        @Deprecated("Use dagger injection")
        fun getSessionStore(): SessionStore = app.sessionStore

        @JvmStatic
        @Deprecated("Use dagger injection")
        fun getPersistentStore(): PersistentStore = app.persistentStore

        @JvmStatic
        @Deprecated("Use dagger injection")
        fun getClientService(): ClientService = app.clientService

        @JvmStatic
        @Deprecated("Use dagger injection")
        fun getContext() = app as Context


    }

    private fun createAppComponent(): AppComponent = DaggerAppComponent.builder().build()

    override fun onCreate() {
        super.onCreate()
        appComponent = createAppComponent()

        UAirship.shared().getPushManager().setUserNotificationsEnabled(true)

        app = this

        persistentStore = PersistentStoreImpl(this)

        // Picks production unless ENVIRONMENT is exactly "stage" or "dev"; any other value, for
        // example "qa", takes the production branch.
        val config: AdjustConfig = if (BuildConfig.ENVIRONMENT != "stage" && BuildConfig.ENVIRONMENT != "dev") {
            AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        } else {
            AdjustConfig(this, "YOUR_ADJUST_SANDBOX_APP_TOKEN", "sandbox")
        }
        // The listener is put on the config before Adjust.onCreate receives it, so deeplink
        // responses reach handleDeeplink from the first session.
        config.setOnDeeplinkResponseListener { uri -> handleDeeplink(uri) }
        Adjust.onCreate(config)
    }

    private fun handleDeeplink(uri: Uri?): Boolean {
        return true
    }

}
