/*
 * Debug-only OkHttp interceptor that replaces response bodies with canned JSON chosen from the
 * request URL. Outside debug builds it throws IllegalAccessError; otherwise it matches the URL
 * against suffix and substring rules in order and takes the first hit. The real request still goes
 * through chain.proceed, and only the status, protocol, message and body of its response are
 * overwritten.
 */
package com.calvetia.calvetia.remote.interceptor

import com.calvetia.calvetia.remote.interceptor.mocks.CardMocks
import com.calvetia.calvetia.remote.interceptor.mocks.DashboardLoadingMocks
import com.calvetia.calvetia.remote.interceptor.mocks.GeneralMocks
import com.calvetia.calvetia.remote.interceptor.mocks.InitMocks
import com.calvetia.calvetia.remote.interceptor.mocks.LoginMocks
import com.calvetia.calvetia.remote.interceptor.mocks.MarketRateMocks
import com.calvetia.calvetia.remote.interceptor.mocks.PeerToPeerMocks
import com.calvetia.calvetia.remote.interceptor.mocks.RegistrationMocks
import com.calvetia.calvetia.remote.interceptor.mocks.TopupMocks
import com.calvetia.calvetia.remote.interceptor.mocks.transactionMocks
import com.calvetia.calvetia.util.DebugUtil
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import kotlin.text.Charsets

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked on every call, so a client built with this interceptor outside debug fails on
        // its first request instead of serving mock data.
        if (!DebugUtil.isDebug()) {
            throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and only with DEBUG mode")
        }

        // The full URI string includes the query, so suffix rules such as accounts?euro=true
        // depend on the exact query text and parameter order.
        val uri = chain.request().url().uri().toString()
        // The first true branch wins, so order matters: for example a URL like cards/fee/block
        // matches contains("fee") and gets fee settings before the block rule is reached.
        val response = when {
            uri.endsWith("recipients") -> PeerToPeerMocks.recipientsJson
            uri.endsWith("initialise") -> InitMocks.initJson
            uri.endsWith("country_codes") -> RegistrationMocks.registrationRules
            uri.endsWith("settings") -> GeneralMocks.configJson
            uri.endsWith("login") -> LoginMocks.loginSuccessJson
            uri.endsWith("devices") -> GeneralMocks.emptyDataJson
            uri.endsWith("auth") -> GeneralMocks.emptyDataJson

            // load dashboard
            uri.endsWith("features") -> DashboardLoadingMocks.featureTogglesJson
            uri.endsWith("accounts?euro=true") -> DashboardLoadingMocks.accountsJson
            uri.endsWith("client") -> DashboardLoadingMocks.customerDetailsJson
            uri.endsWith("tokens") -> GeneralMocks.emptyDataJson
            uri.endsWith("payment_instruments") -> DashboardLoadingMocks.cardsJson
            uri.contains("rate/GGM/GBP") -> DashboardLoadingMocks.goldRateJson
            uri.contains("rate/GBP/GBP") -> DashboardLoadingMocks.feesJson
            uri.contains("rate/EUR/GBP") -> DashboardLoadingMocks.eurRateInvertedJson
            uri.contains("rate/USD/GBP") -> DashboardLoadingMocks.usdRateJson

            // transactions and card info
            uri.endsWith("transactions") -> transactionMocks.eurTransactionsJson
            // Catches any URL ending in page_size=20 that did not already match an earlier rule,
            // such as a paginated transactions query.
            uri.endsWith("page_size=20") -> transactionMocks.gbpTransactionsJson
            uri.contains("fee") -> transactionMocks.feeSettingsJson
            uri.endsWith("block") -> GeneralMocks.emptyDataJson
            uri.endsWith("pin") -> CardMocks.pinJson
            uri.endsWith("payment_instruments/cancel") -> GeneralMocks.emptyDataJson

            // Market rates
            uri.contains("market_rates") && uri.contains("compare_currency") -> MarketRateMocks.getRatesJson()
            // contains("") is always true, so every market_rates URL without compare_currency
            // returns the gold history.
            uri.contains("market_rates") && uri.contains("") -> MarketRateMocks.getGoldHistoryJson()

            // Topup
            uri.contains("stripe/user") -> TopupMocks.ephemeralKeyJson
            uri.contains("bankloads") -> TopupMocks.bankDetailsJson
            // URLs matching no rule fall through to the literal string okResponseMock, which is
            // sent as the body unchanged.
            uri.contains("stripe/cardload_allowance") -> TopupMocks.balancesJson

            else -> "okResponseMock"
        }

        // Proceeds with the unmodified request first, so network errors from the real call still
        // propagate, then rewrites the real response; the whole mock body is also set as the HTTP
        // reason message.
        return chain
            .proceed(chain.request())
            .newBuilder()
            .code(200)
            .protocol(Protocol.HTTP_2)
            .message(response)
            .body(ResponseBody.create(MediaType.parse("application/json"), response.toByteArray(Charsets.UTF_8)))
            .addHeader("content-type", "application/json")
            .build()
    }
}
