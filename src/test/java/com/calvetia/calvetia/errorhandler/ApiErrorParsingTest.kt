/*
 * Checks how HTTP error bodies become typed errors along two paths. The first path goes through
 * processHttpError and its mappings to login and initialise errors. The second path goes through
 * ErrorParser, fed by the request parser factory. httpError wraps a JSON body and a status in a
 * retrofit HttpException. parseV2 reads a body with Gson into ErrorResponseDataModel and hands it
 * to ErrorParser with the path segments and the method. The navigation given to the factory is a
 * proxy that throws on any call, so a parser that tried to navigate would fail the test.
 */
package com.calvetia.calvetia.errorhandler

import com.calvetia.calvetia.GlintErrorCode
import com.calvetia.calvetia.InitialiseWithDidError
import com.calvetia.calvetia.LoginError
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorParser
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.errorhandler.versiontwo.requestparsers.RequestErrorParsersFactoryImpl
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel
import com.calvetia.calvetia.toInitialiseWithDidError
import com.calvetia.calvetia.toLoginError
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiErrorParsingTest {

    /**
     * Retrofit's Response.error rejects statuses below 400, so only error statuses can be built.
     * The body is typed as JSON so the extension reads it as an error body.
     */
    private fun httpError(status: Int, body: String) = HttpException(
        Response.error<Any>(status, ResponseBody.create(MediaType.parse("application/json"), body))
    )

    /** Parsers for the codes used here never navigate, so a navigation that fails on use is enough. */
    private val navigation = Proxy.newProxyInstance(
        RootNavigationService::class.java.classLoader,
        arrayOf(RootNavigationService::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected navigation ${method.name}") } as RootNavigationService

    /**
     * A fresh ErrorParser is built on each call, so no state carries between cases. The method
     * string is passed exactly as given, letting the cases below test its letter case.
     */
    private fun parseV2(method: String, path: List<String>, body: String) =
        ErrorParser(RequestErrorParsersFactoryImpl(navigation))
            .parse(path, method, Gson().fromJson(body, ErrorResponseDataModel::class.java))

    @Test
    fun anApiErrorCodeReachesTheLoginErrorType() {
        // A 401 with error_code 3005 comes back as a pair whose first holds the mapped code,
        // INCORRECT_CREDENTIALS.
        val parsed = httpError(401, """{"error_code":3005,"error_message":"Incorrect credentials"}""").processHttpError()

        assertEquals(GlintErrorCode.INCORRECT_CREDENTIALS, parsed!!.first)
        assertEquals(LoginError.INCORRECT_CREDENTIALS, parsed.first!!.toLoginError())
        // The login mapping also turns 4001, here at status 403, into BLOCKED_ACCOUNT.
        assertEquals(LoginError.BLOCKED_ACCOUNT,
            httpError(403, """{"error_code":4001}""").processHttpError()!!.first!!.toLoginError())
    }

    /** The splash starts again on a duplicated device id instead of reporting the server unavailable. */
    @Test
    fun aDuplicatedDeviceIdReachesTheInitialiseError() {
        // error_code 3003 at status 400 maps to DUPLICATE_DID.
        assertEquals(InitialiseWithDidError.DUPLICATE_DID,
            httpError(400, """{"error_code":3003}""").processHttpError()!!.first!!.toInitialiseWithDidError())
    }

    @Test
    fun aNonZeroResultWinsOverErrorCodeAndUnsupportedStatusesGiveNothing() {
        // With both result 2001 and error_code 3005 in the body, the result decides, giving
        // DEVICE_NOT_REGISTERED rather than INCORRECT_CREDENTIALS.
        assertEquals(GlintErrorCode.DEVICE_NOT_REGISTERED,
            httpError(400, """{"result":2001,"error_code":3005}""").processHttpError()!!.first)
        // A known error code still yields null at status 503, so the status is checked before the
        // body counts.
        assertNull(httpError(503, """{"error_code":3005}""").processHttpError())
    }

    @Test
    fun versionTwoBodiesBecomeTheirErrorV2() {
        val path = listOf("api", "v2", "payments")

        // single() also asserts the parser returns exactly one error.
        assertTrue(parseV2("POST", path, """{"error_code":5001}""").single() is ErrorV2.InsufficientFundsError)
        // Lower-case "post" still matches the payments parser, and 3038 carries its code and
        // message into PeerToPeerError.
        val p2p = parseV2("post", path, """{"error_code":3038,"error_message":"Daily limit"}""").single()
        assertEquals(3038, (p2p as ErrorV2.PeerToPeerError).errorCode)
        assertEquals("Daily limit", p2p.errorMessage)
        // Code 7000 takes redirect_url as the RedirectError's url.
        val redirect = parseV2("GET", path, """{"error_code":7000,"redirect_url":"https://api.example/api/"}""").single()
        assertEquals("https://api.example/api/", (redirect as ErrorV2.RedirectError).url)
        assertTrue(parseV2("GET", path, """{"error_code":9999}""").single() is ErrorV2.UnknownError)
        // The same 5001 under DELETE falls to UnknownError, so a code is matched only together
        // with its method.
        assertTrue(parseV2("DELETE", path, """{"error_code":5001}""").single() is ErrorV2.UnknownError)
        // Without the payments segment the path matches no parser, and even a known code gives
        // UnknownError.
        assertTrue(parseV2("GET", listOf("api", "v2"), """{"error_code":5001}""").single() is ErrorV2.UnknownError)
    }
}
