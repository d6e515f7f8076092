package com.calvetia.calvetia.start

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.App
import com.calvetia.calvetia.R
import com.calvetia.calvetia.backend.GlintBackend
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.persistent.PersistentStoreImpl
import com.calvetia.calvetia.remote.ApiServiceImpl
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.RemoteServiceImpl
import com.calvetia.calvetia.remote.model.client.CreateClientRequest
import com.calvetia.calvetia.security.KeyServiceImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as a device does, under AppRunner: the backend replacement on 127.0.0.1, the app's base-URL setting
 * pointed at it, then the launcher activity; [waitFor] runs the main looper until a screen is on top.
 */
class AppStart(val backend: GlintBackend = GlintBackend()) {
    val url: String = backend.start()
    lateinit var activity: ActivityController<MainActivity>
    lateinit var router: Router

    init {
        // what Android's FirebaseInitProvider does before the app starts, and a device's build fingerprint
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        ShadowBuild.setFingerprint("robolectric/sdk/device:15/build/1:user/release-keys")
        // a fresh install: the key service is a singleton that keeps the context of the first app started in this JVM,
        // so what an earlier start stored is cleared from there
        val keys = KeyServiceImpl.initialize(RuntimeEnvironment.getApplication())!!
        val keysContext = KeyServiceImpl::class.java.getDeclaredField("context").apply { isAccessible = true }.get(keys) as Context
        keys.clearPreferences(keysContext)
        // and the app's store clears them there too (a logout), as on a device where both have the one app context
        PersistentStoreImpl::class.java.getDeclaredField("context").apply { isAccessible = true }.set(App.getPersistentStore(), keysContext)
        App.getPersistentStore().setUrl(url)
        RemoteModule.remoteService.setBaseUrl(url)
        remoteConfigValues.set(FirebaseRemoteConfig.getInstance(), HashMap<String, String>())
    }

    private val remoteConfigValues get() = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }

    /**
     * Remote Config values as the server delivers them: they win over the defaults that the app sets. Until the next
     * AppStart.
     */
    fun fetched(vararg values: Pair<String, String>): AppStart {
        remoteConfigValues.set(FirebaseRemoteConfig.getInstance(), HashMap(values.toMap()))
        return this
    }

    /**
     * The remote layer as RemoteModule builds it, on this app's stores: RemoteModule keeps the one of the first app
     * started in this JVM until a splash screen renews it.
     */
    val remote: RemoteService = RemoteServiceImpl(SessionModule.getSessionStore(),
        ApiServiceImpl(SessionModule.getSessionStore(), RemoteModule.networkService, App.getPersistentStore()), RemoteModule.networkService)

    /**
     * A client registered from this device, as the registration screens leave it: device validated, its key kept;
     * with [thisDevice] false, from another device, so this one starts as a new device.
     */
    fun registered(email: String = "sam@mail.example", password: String = "Secret-123", passcode: String = "13579", thisDevice: Boolean = true): AppStart {
        val (deviceKey, init) = await(remote.initialiseWithKey())
        SessionModule.getSessionStore().deviceId = deviceKey
        SessionModule.getSessionStore().sessionToken = init.data.sessionToken
        await(remote.createClient(CreateClientRequest(email, CreateClientRequest.Mobile("44", "7700900" + email.length), password, null, "GB"), passcode)!!)
        await(remote.validateDevice(backend.outbox.last().code))
        if (thisDevice) App.getPersistentStore().setDeviceId(deviceKey)
        return this
    }

    fun launch(): AppStart {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        router = Conductor.attachRouter(activity.get(), activity.get().findViewById(R.id.controllerContainer), null)
        return this
    }

    fun top(): Controller? = router.backstack.lastOrNull()?.controller()

    fun <T : Controller> waitFor(type: Class<T>, seconds: Int = 10): T {
        repeat(seconds * 20) {
            ShadowLooper.idleMainLooper()
            top()?.let { if (type.isInstance(it)) return type.cast(it) }
            Thread.sleep(50)
        }
        throw AssertionError("expected ${type.simpleName} on top, found ${router.backstack.map { it.controller().javaClass.simpleName }}")
    }

    /** Taps the shown view whose text is [text], as a user does. */
    fun tap(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        ShadowLooper.idleMainLooper()
        (find(activity.get().window.decorView) ?: throw AssertionError("nothing shows \"$text\"")).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The passcode typed on the shown keypad, one digit a tap. */
    fun enterPasscode(passcode: String) = passcode.forEach { tap(it.toString()) }

    /** The app's calls answer on the main thread: runs its looper until [single] has answered. */
    fun <T : Any> await(single: io.reactivex.Single<T>): T {
        val observer = single.test()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (observer.valueCount() > 0 || observer.errorCount() > 0) return observer.assertNoErrors().values().single()
            Thread.sleep(50)
        }
        throw AssertionError("no answer")
    }

    fun screenshot(file: File) {
        val view = activity.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
