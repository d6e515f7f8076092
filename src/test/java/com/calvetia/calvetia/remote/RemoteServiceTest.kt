/*
 * Tests RemoteServiceImpl against a local MockWebServer: each test queues one canned answer, calls
 * one remote method, then checks the request the server received and what the method made of the
 * answer. setUp builds the service on a session store with a fixed token and device id, a network
 * service that always reports itself available, and a PersistentStore proxy. Rx schedulers are
 * swapped in setUp and reset in tearDown, which also stops the server.
 */
package com.calvetia.calvetia.remote

import android.app.Application
import com.calvetia.calvetia.LoginError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.interceptor.mocks.DashboardLoadingMocks
import com.calvetia.calvetia.session.SessionStoreImpl
import com.calvetia.calvetia.toLoginError
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** RemoteService against a MockWebServer on 127.0.0.1, reached through setBaseUrl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServiceTest {

    private val server = MockWebServer()
    private lateinit var remote: RemoteService

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work on the calling thread, so blockingGet and test()
        // see the result without any looper being run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ShadowBuild.setFingerprint("vendor/product/device:15/build/1:user/release-keys")
        server.start()
        val network = object : NetworkService { override fun isUnavailable() = false }
        // Every method of this proxy answers null, whatever it is asked.
        val persistent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersistentStore::class.java)) { _, _, _ -> null } as PersistentStore
        val store = SessionStoreImpl().apply { sessionToken = "st"; deviceId = "ZGlk" }
        remote = RemoteServiceImpl(store, ApiServiceImpl(store, network, persistent), network)
        // From here on, each request path the server records is the path the service builds,
        // relative to the server root.
        remote.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun getAccountsGetsAccountsAndParsesThem() {
        server.enqueue(MockResponse().setBody(DashboardLoadingMocks.accountsJson))
        val accounts = remote.getAccounts().blockingGet()
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        // The query string is part of the recorded path, so the euro=true flag must match exactly.
        assertEquals("/v1/accounts?euro=true", request.path)
        assertEquals(4, accounts.size)
        assertEquals("GGM", accounts[0].currency)
        // Compared as text, so the parsed balance keeps all seven decimals, trailing zero
        // included.
        assertEquals("34.4829360", accounts[0].balance.available)
    }

    @Test
    fun createCardPostsToCardsNew() {
        server.enqueue(MockResponse().setBody("""{"data": {}, "result": 0}"""))
        assertEquals(0, remote.createCard().blockingGet().result)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/v2/cards/new", request.path)
    }

    @Test
    fun incorrectCredentialsReachLoginError() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"result": 3005, "data": {}}"""))
        // test() collects the 400 as an error instead of throwing, and single() requires exactly
        // one.
        val error = remote.signIn("sam@mail.example", "secret").test().errors().single()
        assertEquals("/v1/profile/login", server.takeRequest().path)
        assertEquals(LoginError.INCORRECT_CREDENTIALS, error.processHttpError()?.first?.toLoginError())
    }
}
