/*
 * Serves the app's HTTP calls from maps held in memory. `dispatch` takes one request at a time
 * under a lock on the instance, so the shared clients, devices, sessions and outbox change
 * together. Each request is matched on its method and path in tiers: open endpoints first, then
 * those needing a session from v1/initialise named by the x-glint-st header, then those needing a
 * logged-in client, then those needing a session authenticated by passcode or by device
 * validation. A sign-up therefore runs initialise, v2/client, login, device registration (which
 * puts an SMS code in outbox), and device validation with that code. Any refused step throws
 * Failure, which `dispatch` turns into a JSON error with its status and code, while balances are
 * BigDecimal per client and currency and each booking puts its ledger entry at the head of the
 * account's transactions.
 */
package com.calvetia.calvetia.backend

import com.calvetia.calvetia.util.CryptoUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID

/**
 * Backend replacement (a stand-in, not the real server, which can't be had here): answers the endpoints of
 * remote/GlintApiService that the app calls, from in-memory state, on a MockWebServer bound to 127.0.0.1.
 * Codes that the real server sends by SMS or e-mail go to [outbox]. Errors carry the body and the numeric
 * codes of GlintErrorCode that the app's parsers read.
 */
class GlintBackend : Dispatcher() {

    class Message(val to: String, val code: String)
    class Account(val id: String, val currency: String, var balance: BigDecimal, val transactions: MutableList<Map<String, Any?>> = mutableListOf())
    class Card(val id: String, var currency: String, val expiryMonth: String, val expiryYear: String, val pin: String, var status: String = "inactive") {
        /** Whether the app may show the PIN; unset, only an active card's. */
        var showPin: Boolean? = null
        var activationTries = 0
    }
    class Client(
        val email: String, var pwdk: String, val mobile: JsonObject, val country: String, val reference: String,
        var status: String = "provisional", var terms: Boolean = false, var personalDetails: JsonObject? = null,
        var address: JsonObject? = null, var marketing: Boolean? = null, var push: Boolean? = null,
        val accounts: MutableMap<String, Account> = linkedMapOf(), val cards: MutableList<Card> = mutableListOf(),
        val recipients: MutableSet<String> = linkedSetOf(), var resetCode: String? = null, val cardLoaded: MutableMap<String, BigDecimal> = mutableMapOf(),
        var blocked: Boolean = false
    )
    class Device(val didk: String, var client: Client? = null, var pask: String? = null, var validated: Boolean = false, var smsCode: String? = null, var smsTries: Int = 0, var resends: Int = 0)
    class Session(val device: Device, var client: Client? = null, var authenticated: Boolean = false, val r1: String = "")
    class Failure(val status: Int, val code: Int, override val message: String, val errors: List<Map<String, String>> = listOf()) : Exception(message)

    val outbox = mutableListOf<Message>()
    val clients = linkedMapOf<String, Client>()
    val devices = mutableMapOf<String, Device>()
    private val sessions = mutableMapOf<String, Session>()
    private val gson = Gson()
    private val random = java.security.SecureRandom()
    private lateinit var baseUrl: String

    /** Value of one unit of each currency in GBP; GGM is a gram of gold. */
    val ratesInGbp = linkedMapOf(
        "GBP" to BigDecimal("1"), "EUR" to BigDecimal("0.88"), "USD" to BigDecimal("0.73"), "GGM" to BigDecimal("43.58")
    )
    val feePercentage = BigDecimal("0.5")
    val dailyCardLoadAllowance = BigDecimal("500.00")

    /** Starts the server on 127.0.0.1 at a free port; the app takes the returned URL as its base URL. */
    fun start(server: MockWebServer = MockWebServer()): String {
        server.dispatcher = this
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = server.url("/api/").toString()
        return baseUrl
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        try {
            val url = request.requestUrl!!
            val path = url.encodedPath().removePrefix("/api/").trimEnd('/')
            if (path.startsWith("pages/")) return MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>${path.removePrefix("pages/")}</h1></body></html>")
            if (path.startsWith("v2/statements/")) return statementFile(path.split('/'))
            // the statement of the session's client that DownloadManager fetches, with the session token as header
            if (path == "v2/statement") return sessions[request.getHeader("x-glint-st") ?: ""]?.takeIf { it.authenticated }?.client
                ?.let { statementFile(listOf("v2", "statements", it.reference, url.queryParameter("from") ?: "")) } ?: MockResponse().setResponseCode(401)
            val body = request.body.readUtf8().let { if (it.isBlank()) JsonObject() else JsonParser().parse(it).asJsonObject }
            ok(route(request.method!!, path, url.queryParameter("euro"), url.queryParameter("page")?.toInt() ?: 1, body, request))
        } catch (f: Failure) {
            MockResponse().setResponseCode(f.status).setHeader("Content-Type", "application/json").setBody(
                gson.toJson(mapOf("result" to f.code, "error_code" to f.code, "error_message" to f.message, "data" to mapOf("details" to f.message)) + if (f.errors.isEmpty()) mapOf() else mapOf("errors" to f.errors))
            )
        }
    }

    private fun ok(answer: Any?) = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))

    private fun route(method: String, path: String, euro: String?, page: Int, body: JsonObject, request: RecordedRequest): Any? {
        val p = path.split('/')
        when ("$method $path") {
            "POST v1/initialise" -> return initialise(body)
            "GET v1/settings" -> return settings()
            "GET v1/settings/country_codes" -> return Locale.getISOCountries().associateWith {
                val name = Locale("", it).getDisplayCountry(Locale.UK)
                mapOf("country" to name, "registration_allowed" to (it in cardCountries), "nationality" to name)
            }
            "GET v2/features" -> return listOf(mapOf("name" to "p2p-payments", "description" to "payments to people", "enabled" to true))
        }
        if (method == "GET" && p[0] == "v1" && p[1] == "rate") return rate(p[2], p[3])
        if (method == "GET" && path.startsWith("v2/market_rates")) return marketRates(p, request.requestUrl!!.queryParameter("compare_currency"))
        if (method == "GET" && p[0] == "v1" && p[1] == "fee") return transactionFee(p[3])

        val session = sessions[request.getHeader("x-glint-st") ?: ""] ?: throw Failure(401, 1002, "Session token invalid")
        when ("$method $path") {
            "POST v1/profile/login" -> return login(session, body)
            "POST v2/client" -> return createClient(session, body)
            "POST v1/profile/request_password_reset" -> return requestPasswordReset(body)
            "POST v1/profile/reset_password" -> return resetPassword(body)
            "POST v1/profile/devices" -> return registerDevice(session, body)
            "POST v1/profile/devices/validate" -> return validateDevice(session, body)
            "POST v1/profile/devices/resend" -> return sendSmsCode(session.device.also {
                it.client ?: throw Failure(400, 2001, "Device not registered")
                if (++it.resends > 3) throw Failure(400, 3022, "Validation codes exceeded")
            })
            "POST v1/profile/auth" -> return authenticate(session, body)
            "POST v1/profile/logout" -> { session.client = null; session.authenticated = false; return success() }
            "PUT v2/devices/tokens" -> return success()
        }
        val client = session.client ?: throw Failure(401, 2004, "User not logged in")
        when ("$method $path") {
            "GET v2/client" -> return clientJson(client)
            "PUT v2/client/status" -> { client.status = body.get("status").asString; return success() }
            "GET v2/client/personal_details" -> return client.personalDetails ?: JsonObject()
            "PUT v2/client/personal_details" -> {
                if (body.getAsJsonObject("name")?.get("first_name")?.asString.orEmpty().any(Char::isDigit))
                    throw Failure(400, 3021, "Failed validation", listOf(mapOf("identifier" to "first_name", "reason" to "letters only")))
                client.personalDetails = body; return success()
            }
            "GET v2/client/address" -> return client.address ?: JsonObject()
            "PUT v2/client/address" -> { client.address = body; return success() }
            "PUT v2/client/terms_and_conditions" -> { client.terms = body.get("accepted").asBoolean; return success() }
            "GET v2/client/notifications" -> return mapOf("marketing" to client.marketing, "push" to client.push)
            "PUT v2/client/notifications" -> {
                client.marketing = body.get("marketing")?.asBoolean ?: client.marketing
                client.push = body.get("push")?.asBoolean ?: client.push
                return success()
            }
            "GET v1/profile/details" -> return mapOf("result" to 0, "data" to clientJson(client))
            "GET v1/profile/client_id" -> return mapOf("client_id" to client.reference)
            "GET v1/profile/client_settings" -> return clientSettings(client)
            "GET v2/client-settings" -> return mapOf("features" to featureSettings())
            "PUT v1/profile/change_password" -> {
                requireAuthenticated(session)
                // the app signs the new key with the session's r1 and the key of the current password
                val key = java.util.Base64.getDecoder().decode(session.r1) + java.util.Base64.getDecoder().decode(client.pwdk)
                if (request.getHeader("x-glint-mac") != CryptoUtil.hmacOf("{\"pwdk\":\"${body.get("pwdk").asString}\"}", key))
                    throw Failure(400, 3013, "Incorrect authentication code")
                client.pwdk = body.get("pwdk").asString
                return success()
            }
        }
        requireAuthenticated(session)
        when ("$method $path") {
            // the gold account first, as the app's account pickers expect (WithdrawalAmountController)
            "GET v1/accounts" -> return client.accounts.values.filter { euro == "true" || it.currency != "EUR" }.sortedBy { it.currency != "GGM" }.map(::accountJson)
            "POST v1/convert" -> return convert(client, body)
            "POST v2/payments" -> return pay(client, body)
            "GET v2/recipients" -> return mapOf("recipients" to client.recipients.map { email ->
                val other = clients.getValue(email)
                mapOf("handle" to email, "display_name" to displayName(other), "enabled" to true, "recent" to true)
            })
            "GET v1/bankloads" -> return bankLoads(client)
            "GET v2/fees" -> return mapOf("fee" to mapOf("card_load" to client.accounts.keys.filter { it != "GGM" }.map {
                mapOf("source_currency" to it, "destination_currency" to it, "fixed" to "0", "percentage" to feePercentage.toPlainString(), "external" to "0")
            }))
            "GET v2/statements" -> return statements(client)
            "GET v1/profile/payment_instruments" -> return client.cards.map(::cardJson)
            "POST v2/cards/new" -> {
                val expiry = LocalDate.now().plusYears(3)
                client.cards += Card(UUID.randomUUID().toString(), "GBP", "%02d".format(expiry.monthValue), "%02d".format(expiry.year % 100), digits(4))
                return success()
            }
            "POST v1/profile/payment_instruments/block" -> return setCardStatus(client, body, "active", "blocked", 3019)
            "POST v1/profile/payment_instruments/unblock" -> return setCardStatus(client, body, "blocked", "active", 3020)
            "POST v1/profile/payment_instruments/cancel" -> return setCardStatus(client, body, null, "cancelled", 3014)
            "POST v1/stripe/user" -> return mapOf("data" to mapOf(
                "ephemeral_key" to mapOf("id" to "ephkey_" + digits(12), "secret" to UUID.randomUUID().toString(), "associated_objects" to listOf(mapOf("type" to "customer", "id" to client.reference))),
                "publishable_key" to "pk_backend_replacement"))
            "GET v1/stripe/cardload_allowance" -> return mapOf("result" to client.accounts.keys.filter { it != "GGM" }.map {
                mapOf("currency" to it, "value" to allowance(client, it).toPlainString())
            })
            "POST v1/stripe/charge_card" -> return chargeCard(client, body)
        }
        if (p.size >= 4 && p[0] == "v1" && p[1] == "accounts" && p[3] == "transactions") {
            val account = client.accounts.values.find { it.id == p[2] } ?: throw Failure(400, 3009, "Invalid account id")
            return transactions(account, pending = p.getOrNull(4) == "pending", page = page)
        }
        if (method == "POST" && p[0] == "v1" && p[1] == "withdrawal") return withdraw(client, p[2], body)
        if (p.size >= 4 && p[1] == "profile" && p[2] == "payment_instruments") {
            val card = client.cards.find { it.id == p[3] } ?: throw Failure(400, 3014, "Invalid payment instrument")
            return when {
                method == "POST" && p.getOrNull(4) == "activate" -> activate(card, body)
                method == "GET" && p.getOrNull(4) == "pin" -> {
                    if (card.status != "active" || request.getHeader("x-glint-mac").isNullOrEmpty()) throw Failure(400, 3019, "Inactive card")
                    mapOf("result" to 0, "data" to mapOf("pin" to card.pin))
                }
                method == "PUT" -> { card.currency = body.get("currency").asString; mapOf("result" to 0, "data" to mapOf<String, String>()) }
                else -> throw Failure(404, 1001, "Unknown endpoint")
            }
        }
        throw Failure(404, 1001, "Unknown endpoint $method $path")
    }

    private fun success() = mapOf("result" to 0, "data" to mapOf<String, String>())

    private fun requireAuthenticated(session: Session) {
        if (!session.authenticated) throw Failure(401, 2005, "Not authenticated")
    }

    // devices and sessions

    private fun initialise(body: JsonObject): Any {
        val r1 = java.util.Base64.getEncoder().encodeToString(ByteArray(32).also(random::nextBytes))
        val device = if (body.has("didk")) {
            devices[body.get("didk").asString] ?: throw Failure(400, 3002, "Invalid device id key")
        } else {
            // the app keeps did derived with this r1 as its device id key, the same derivation is kept here
            Device(CryptoUtil.pbkdf2WithBase64Salt(body.get("did").asString, r1, 10_000)).also {
                if (devices.containsKey(it.didk)) throw Failure(400, 3003, "Duplicated device id")
                devices[it.didk] = it
            }
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(device, r1 = r1)
        return mapOf("result" to 0, "data" to mapOf("st" to token, "r1" to r1))
    }

    private fun login(session: Session, body: JsonObject): Any {
        val client = clients[body.get("email").asString.lowercase(Locale.ROOT)]
        if (client == null || client.pwdk != body.get("pwdk").asString) throw Failure(400, 3005, "Incorrect credentials")
        session.client = client
        return success()
    }

    private fun createClient(session: Session, body: JsonObject): Any {
        val email = body.get("email").asString.lowercase(Locale.ROOT)
        if (clients.containsKey(email)) throw Failure(400, 3004, "User already registered", listOf(mapOf("identifier" to "email", "reason" to "already registered")))
        val client = Client(email, body.get("pwdk").asString, body.getAsJsonObject("mobile_number"),
            body.get("country_of_residence")?.asString ?: "GB", digits(8))
        ratesInGbp.keys.forEachIndexed { i, currency -> client.accounts[currency] = Account(client.reference.lowercase() + i, currency, BigDecimal.ZERO) }
        clients[email] = client
        return success()
    }

    private fun registerDevice(session: Session, body: JsonObject): Any {
        val client = session.client ?: throw Failure(401, 2004, "User not logged in")
        val device = session.device
        if (device.validated && device.client == client) throw Failure(400, 2002, "Device already registered")
        device.client = client
        device.pask = body.get("pask").asString
        device.validated = false
        return sendSmsCode(device)
    }

    private fun sendSmsCode(device: Device): Any {
        device.smsCode = digits(6)
        device.smsTries = 0
        outbox += Message(device.client!!.mobile.get("number").asString, device.smsCode!!)
        return success()
    }

    private fun validateDevice(session: Session, body: JsonObject): Any {
        val device = session.device
        val code = device.smsCode ?: throw Failure(400, 2001, "Device not registered")
        if (device.smsTries >= 3) throw Failure(400, 3008, "OTP tries exceeded")
        // the app sends the code derived with its device id key as salt
        if (CryptoUtil.pbkdf2WithBase64Salt(code, device.didk, 10_000) != body.get("otpk").asString) {
            device.smsTries++
            throw Failure(400, 3006, "Invalid OTP code")
        }
        device.validated = true
        device.smsCode = null
        // the logged-in client's session goes on once its device is validated: registration reaches the dashboard without a passcode auth
        if (session.client == device.client) session.authenticated = true
        return success()
    }

    private fun authenticate(session: Session, body: JsonObject): Any {
        val device = session.device
        val client = device.client ?: throw Failure(400, 2001, "Device not registered")
        if (!device.validated) throw Failure(400, 2003, "Device not validated")
        if (device.pask != body.get("pask").asString) throw Failure(400, 3012, "Incorrect passcode")
        if (client.status == "pending_kyc") throw Failure(400, 4004, "KYC pending")
        if (client.status == "rejected_kyc") throw Failure(400, 4005, "KYC rejected")
        if (client.blocked) throw Failure(403, 4001, "Blocked account")
        session.client = client
        session.authenticated = true
        return success()
    }

    private fun requestPasswordReset(body: JsonObject): Any {
        val client = clients[body.get("email").asString.lowercase(Locale.ROOT)] ?: throw Failure(400, 3025, "User not found")
        client.resetCode = digits(6)
        outbox += Message(client.email, client.resetCode!!)
        return mapOf("result" to 0)
    }

    private fun resetPassword(body: JsonObject): Any {
        val client = clients[body.get("email").asString.lowercase(Locale.ROOT)] ?: throw Failure(400, 3025, "User not found")
        if (client.resetCode == null || client.resetCode != body.get("code").asString) throw Failure(400, 3026, "Invalid code")
        client.pwdk = body.get("pwdk").asString
        client.resetCode = null
        return mapOf("result" to 0)
    }

    // clients

    private fun displayName(client: Client) = client.personalDetails?.getAsJsonObject("name")?.let {
        "${it.get("first_name")?.asString ?: ""} ${it.get("last_name")?.asString ?: ""}".trim()
    } ?: client.email

    private fun clientJson(client: Client): Map<String, Any?> = mapOf(
        "email" to client.email, "country_of_residence" to client.country, "mobile_number" to client.mobile,
        "address" to client.address, "name" to (client.personalDetails?.get("name") ?: mapOf("title" to "", "first_name" to "", "middle_name" to "", "last_name" to "")), "dob" to client.personalDetails?.get("dob")?.asString,
        "nationality" to (client.personalDetails?.get("nationality")?.asString ?: client.country), "external_reference" to client.reference,
        "terms_and_conditions" to client.terms, "status" to client.status,
        "notifications" to mapOf("marketing" to client.marketing, "push" to client.push)
    )

    private fun clientSettings(client: Client): Map<String, Any?> {
        val now = OffsetDateTime.now(ZoneOffset.UTC).toString()
        return mapOf("display_currency" to "GBP", "newsletters" to client.marketing, "updates" to client.push, "share_data" to false,
            "products" to client.marketing, "gdpr_needs_review" to false, "created_at" to now, "updated_at" to now)
    }

    val cardCountries = mutableListOf("GB", "AT", "BE", "DE", "ES", "FR", "IE", "IT", "NL", "PT", "US")

    private fun featureSettings() = listOf("cardload", "withdrawal", "sendp2p", "buyorsell").map { id ->
        mapOf("id" to id, "currencies" to ratesInGbp.keys.filter { id != "cardload" && id != "withdrawal" || it != "GGM" }.map {
            mapOf("code" to it, "name" to if (it == "GGM") "GOLD" else it, "default" to (it == "GBP"), "min_amount" to if (it == "GGM") "0.0001" else "0.01")
        })
    }

    private fun settings(): Map<String, Any?> {
        val support = mapOf("phone" to mapOf("call" to "+440000000000", "display" to "+44 0000 000000"), "email" to "support@backend.invalid",
            "livechat_url" to baseUrl + "pages/livechat", "faq_url" to baseUrl + "pages/faq", "countries" to listOf("default"))
        return mapOf(
            "gold_redemption" to listOf(mapOf("email" to "gold@backend.invalid", "countries" to listOf("default"))),
            "currencies" to ratesInGbp.keys.map { mapOf("code" to it, "name" to if (it == "GGM") "GOLD" else it, "default" to (it == "GBP")) },
            "features" to featureSettings(),
            "card_countries" to mapOf("countries" to cardCountries),
            "customer_support" to listOf(support),
            "international_withdrawal" to listOf(mapOf("email" to "payments@backend.invalid", "countries" to listOf("default"))),
            "data_centers" to mapOf("DEFAULT" to mapOf("admin_url" to baseUrl, "mobile_api_url" to baseUrl)),
            "name_titles" to listOf(mapOf("titles" to listOf("", "Mr", "Ms", "Mrs"), "countries" to listOf("default"))),
            "legal" to listOf(mapOf("privacy_policy_url" to baseUrl + "pages/privacy", "fees_url" to baseUrl + "pages/fees",
                "terms_of_use_url" to baseUrl + "pages/terms", "countries" to listOf("default")))
        )
    }

    // money

    private fun rateOf(base: String, quote: String): BigDecimal {
        val b = ratesInGbp[base] ?: throw Failure(400, 3011, "Invalid currency")
        val q = ratesInGbp[quote] ?: throw Failure(400, 3011, "Invalid currency")
        return b.divide(q, 10, RoundingMode.HALF_EVEN).stripTrailingZeros()
    }

    /**
     * The pair in the server's own order, whichever way it is asked (gold first, then EUR, GBP, USD, as in the app's
     * DashboardLoadingMocks): both direct rates are quote units per base unit, both inverted rates base units per quote unit.
     */
    private fun rate(first: String, second: String): Map<String, Any> {
        val (base, quote) = listOf(first, second).sortedBy { listOf("GGM", "EUR", "GBP", "USD").indexOf(it) }
        val rate = rateOf(base, quote).toPlainString()
        val inverted = rateOf(quote, base).toPlainString()
        return mapOf("base" to base, "quote" to quote, "base_to_quote_rate" to rate, "quote_to_base_rate" to rate,
            "inverted" to mapOf("base_to_quote_rate" to inverted, "quote_to_base_rate" to inverted))
    }

    private fun feeModel(currency: String) = mapOf("percentage" to feePercentage.toPlainString(), "fixed" to mapOf("currency" to currency, "amount" to "0"))

    private fun transactionFee(dst: String) = mapOf("src_to_dst_fee" to feeModel(dst), "dst_to_src_fee" to feeModel(dst))

    private fun summary(currency: String, compare: String) = mapOf(
        "currency" to currency, "display_name" to if (currency == "GGM") "GOLD" else currency, "detail_available" to (currency == "GGM"),
        "quotes" to listOf(mapOf("amount" to "1", "base_unit" to if (currency == "GGM") "g" else currency, "currency" to compare,
            "rate" to rateOf(currency, compare).setScale(4, RoundingMode.HALF_EVEN).toPlainString())),
        "trend" to mapOf("direction" to "nochange", "percentage" to "0.00")
    )

    private fun marketRates(p: List<String>, compare: String?): Any =
        if (p.size >= 5) {
            // the table holds one rate per currency, so the history of the period is flat at it
            val close = rateOf(p[2], p[3]).setScale(4, RoundingMode.HALF_EVEN).toPlainString()
            val days = when (p[4]) { "day", "1d" -> 1L; "week", "1w" -> 7L; "month", "1m" -> 30L; else -> 365L }
            mapOf("summary" to summary(p[2], p[3]), "history" to (days downTo 0).map {
                mapOf("date" to LocalDate.now().minusDays(it).atStartOfDay().toString(), "low" to close, "high" to close, "close" to close)
            })
        } else {
            ratesInGbp.keys.filter { it != compare }.map { mapOf("history" to listOf<Any>(), "summary" to summary(it, compare ?: "GBP")) }
        }

    private fun accountJson(account: Account) = mapOf(
        "id" to account.id, "currency" to account.currency, "type" to "current", "display_currency" to "GBP",
        "url" to "/api/v1/accounts/${account.id}", "balance" to balanceJson(account)
    )

    private fun balanceJson(account: Account): Map<String, String> {
        val pending = account.transactions.filter { it["status"] == "pending" }
            .fold(BigDecimal.ZERO) { sum, t -> sum + BigDecimal(((t["amount"] as Map<*, *>)["value"] as String)).abs() }
        return mapOf("current" to (account.balance + pending).toPlainString(), "available" to account.balance.toPlainString(), "pending" to pending.toPlainString())
    }

    private fun amount(value: String?): BigDecimal {
        val amount = value?.toBigDecimalOrNull() ?: throw Failure(400, 1001, "Invalid data")
        if (amount.signum() <= 0) throw Failure(400, 1001, "Invalid data")
        return amount
    }

    /** [value] to the decimals the ledger keeps for [currency]: two for money, four for gold grams, rounding half up. */
    private fun inUnits(currency: String, value: BigDecimal) = value.setScale(if (currency == "GGM") 4 else 2, RoundingMode.HALF_UP)

    private fun account(client: Client, currency: String) = client.accounts[currency] ?: throw Failure(400, 3011, "Invalid currency")

    private fun book(account: Account, value: BigDecimal, title: String, type: String, status: String = "completed",
                     fee: BigDecimal = BigDecimal.ZERO, exchange: Map<String, String>? = null, message: String = ""): String {
        val id = UUID.randomUUID().toString()
        account.transactions.add(0, mapOf(
            "id" to id, "status" to status, "title" to title, "description" to title, "message" to message, "type" to type,
            "date" to OffsetDateTime.now(ZoneOffset.UTC).toString(), "strikethrough" to false,
            "amount" to mapOf("currency" to account.currency, "value" to value.toPlainString()),
            "equivalent_amount" to mapOf("currency" to "GBP", "value" to (value * ratesInGbp.getValue(account.currency)).setScale(2, RoundingMode.HALF_EVEN).toPlainString()),
            "fee" to mapOf("fixed" to mapOf("currency" to account.currency, "value" to "0.00"), "external" to mapOf("currency" to account.currency, "value" to "0.00"),
                "percentage" to mapOf("currency" to account.currency, "value" to fee.toPlainString())),
            "exchange_rate" to exchange
        ))
        return id
    }

    private fun debit(account: Account, value: BigDecimal) {
        if (account.balance < value) throw Failure(400, 5001, "Insufficient funds")
        account.balance -= value
    }

    private fun convert(client: Client, body: JsonObject): Any {
        val src = account(client, body.get("src_currency").asString)
        val dst = account(client, body.get("dest_currency").asString)
        val amount = inUnits(src.currency, amount(body.get("source_amount")?.asString))
        val current = rateOf(src.currency, dst.currency)
        val given = body.getAsJsonObject("rate")
        val givenRate = listOf(given?.get("base_to_quote_rate"), given?.getAsJsonObject("inverted")?.get("base_to_quote_rate"))
            .mapNotNull { it?.asString?.toBigDecimalOrNull() }
        // the app quotes the rate it showed, in either direction of the pair
        if (givenRate.none { it.compareTo(current) == 0 || it.compareTo(rateOf(dst.currency, src.currency)) == 0 }) throw Failure(400, 3010, "Invalid FX rate")
        val fee = inUnits(src.currency, (amount * feePercentage).divide(BigDecimal(100)))
        // the fee comes out of the amount paid, as the app's exchange screen shows it
        debit(src, amount)
        val credited = inUnits(dst.currency, (amount - fee) * current)
        dst.balance += credited
        val exchange = mapOf("source" to src.currency, "rate" to current.toPlainString(), "dest" to dst.currency)
        val id = book(src, amount.negate(), "Exchange to ${dst.currency}", "exchange", fee = fee, exchange = exchange)
        book(dst, credited, "Exchange from ${src.currency}", "exchange", exchange = exchange)
        return mapOf("result" to true, "data" to mapOf("transaction_id" to id))
    }

    private fun pay(client: Client, body: JsonObject): Any {
        val email = body.get("recipient_email")?.asString?.lowercase(Locale.ROOT)
        val recipient = clients[email] ?: throw Failure(400, 5002, "User does not exist")
        if (recipient == client) throw Failure(400, 3028, "You can't send money to yourself")
        val currency = body.get("currency").asString
        val amount = inUnits(currency, amount(body.get("amount")?.asString))
        val from = account(client, currency)
        debit(from, amount)
        account(recipient, currency).balance += amount
        val message = body.get("message")?.asString ?: ""
        book(from, amount.negate(), "Sent to ${displayName(recipient)}", "p2p", message = message)
        book(account(recipient, currency), amount, "Received from ${displayName(client)}", "p2p", message = message)
        client.recipients += recipient.email
        return success()
    }

    private fun withdraw(client: Client, currency: String, body: JsonObject): Any {
        val account = account(client, currency)
        val amount = inUnits(currency, amount(body.get("amount")?.asString))
        debit(account, amount)
        val id = book(account, amount.negate(), "Withdrawal to ${body.get("bank_name")?.asString ?: body.get("name")?.asString ?: "bank"}", "withdrawal", status = "pending")
        return mapOf("result" to true, "data" to mapOf("transaction_id" to id))
    }

    private fun transactions(account: Account, pending: Boolean, page: Int): Any {
        val all = account.transactions.filter { (it["status"] == "pending") == pending }
        val pageSize = 20
        val items = all.drop((page - 1) * pageSize).take(pageSize)
        val next = if (all.size > page * pageSize) baseUrl + "v1/accounts/${account.id}/transactions" + (if (pending) "/pending" else "") + "?page=${page + 1}" else null
        return mapOf("account" to mapOf("id" to account.id, "currency" to account.currency, "balance" to balanceJson(account)),
            "next_page" to next, "transactions" to items)
    }

    private fun bankLoads(client: Client) = mapOf(
        "description" to mapOf("message" to "Use your reference ${client.reference} so that the transfer reaches your account.", "links" to listOf<Any>()),
        "bank_details" to client.accounts.keys.filter { it != "GGM" }.map {
            mapOf("currency" to it, "account_name" to "Client money account", "bank_name" to "Backend replacement bank",
                "external_reference" to client.reference, "sort_code" to "000000", "account_number" to client.reference,
                "IBAN" to "GB00BACK0000000" + client.reference, "swift_code" to "BACKGB00", "routing_number" to null, "bank_address" to "127.0.0.1")
        }
    )

    /** The last three months, oldest first. */
    private fun statements(client: Client): Any = (2L downTo 0L).map { LocalDate.now().withDayOfMonth(1).minusMonths(it) }.map { month ->
        mapOf("display" to "${month.month} ${month.year}", "from" to month.atStartOfDay().toString(), "to" to month.plusMonths(1).minusDays(1).atStartOfDay().toString(),
            "url" to baseUrl + "v2/statements/${client.reference}/$month")
    }

    private fun statementFile(p: List<String>): MockResponse {
        val client = clients.values.find { it.reference == p[2] } ?: return MockResponse().setResponseCode(404)
        val lines = client.accounts.values.flatMap { account -> account.transactions.map { "${it["date"]} ${account.currency} ${(it["amount"] as Map<*, *>)["value"]} ${it["title"]}" } }
        return MockResponse().setHeader("Content-Type", "application/pdf").setBody("Statement ${p[3]} for ${client.reference}\n" + lines.joinToString("\n"))
    }

    private fun allowance(client: Client, currency: String) = dailyCardLoadAllowance - (client.cardLoaded[currency] ?: BigDecimal.ZERO)

    private fun chargeCard(client: Client, body: JsonObject): Any {
        if (body.get("card_token")?.asString.isNullOrEmpty()) throw Failure(400, 6000, "No card source")
        val currency = body.get("currency").asString
        val charged = inUnits(currency, amount(body.get("amount")?.asString))
        // the card pays the deposit and the card load fee listed in GET v2/fees; the deposit is credited, the fee kept
        val deposit = inUnits(currency, charged.divide(BigDecimal.ONE + feePercentage.movePointLeft(2), 10, RoundingMode.HALF_UP))
        if (deposit > allowance(client, currency)) throw Failure(400, 6001, "Daily allowance exceeded")
        client.cardLoaded[currency] = (client.cardLoaded[currency] ?: BigDecimal.ZERO) + deposit
        val account = account(client, currency)
        account.balance += deposit
        book(account, deposit, "Card top-up", "cardload", fee = charged - deposit)
        return mapOf("result" to true)
    }

    // cards

    private fun cardJson(card: Card) = mapOf("id" to card.id, "type" to "card", "info" to mapOf(
        "card_type" to "default", "valid_from" to "", "expiry_date" to "${card.expiryMonth}/${card.expiryYear}", "status" to card.status,
        "masked_pan" to "************" + lastDigits(card), "show_pin_allowed" to (card.showPin ?: (card.status == "active")),
        "currency" to card.currency, "created_at" to OffsetDateTime.now(ZoneOffset.UTC).toString()))

    private fun setCardStatus(client: Client, body: JsonObject, from: String?, to: String, errorCode: Int): Any {
        val card = client.cards.find { it.id == body.get("uuid").asString } ?: throw Failure(400, 3014, "Invalid payment instrument")
        if (from != null && card.status != from || card.status == "cancelled") throw Failure(400, errorCode, "Card is ${card.status}")
        card.status = to
        return mapOf("result" to 0, "data" to mapOf<String, String>())
    }

    private fun lastDigits(card: Card) = card.id.filter(Char::isDigit).padEnd(4, '0').take(4)

    private fun activate(card: Card, body: JsonObject): Any {
        if (card.status != "inactive") throw Failure(400, 3015, "Unable to activate")
        if (card.activationTries >= 3) throw Failure(400, 3017, "Activation tries exceeded")
        // the code is the last 4 digits of the card number, printed on the card
        if (body.get("code")?.asString != lastDigits(card) || body.get("expiry_date_month").asString.padStart(2, '0') != card.expiryMonth ||
            body.get("expiry_date_year").asString.takeLast(2) != card.expiryYear) {
            if (++card.activationTries >= 3) throw Failure(400, 3017, "Activation tries exceeded")
            throw Failure(400, 3016, "Invalid activation code")
        }
        card.status = "active"
        return mapOf("result" to 0, "data" to mapOf("pin" to card.pin))
    }

    private fun digits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")
}
