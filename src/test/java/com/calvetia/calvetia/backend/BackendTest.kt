package com.calvetia.calvetia.backend

import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.remote.model.client.CreateClientRequest
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerPaymentRequest
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.math.BigDecimal

/** RemoteService, as the app builds it, against the backend replacement: registration, login, conversion, payment. */
@RunWith(AppRunner::class)
class BackendTest {
    private val start = AppStart()
    private val remote get() = start.remote
    private val store get() = SessionModule.getSessionStore()

    /** What the splash and the registration screens do for a new device: initialise, create the client, verify the SMS code. */
    private fun register(email: String, password: String, passcode: String) {
        val (deviceKey, init) = start.await(remote.initialiseWithKey())
        store.deviceId = deviceKey
        store.sessionToken = init.data.sessionToken
        start.await(remote.createClient(CreateClientRequest(email, CreateClientRequest.Mobile("44", "7700900" + email.length), password, null, "GB"), passcode)!!)
        start.await(remote.validateDevice(start.backend.outbox.last().code))
        start.await(remote.confirmPasscode(passcode))
    }

    private fun balance(currency: String) = BigDecimal(start.await(remote.getAccounts()).single { it.currency == currency }.balance.available)

    @Test
    fun registeredClientLogsInConvertsAndPays() {
        register("sam@mail.example", "Secret-123", "1357")
        register("kim@mail.example", "Other-456", "2468")
        // Sam logs in again on a new device with e-mail and password
        val (deviceKey, init) = start.await(remote.initialiseWithKey())
        store.deviceId = deviceKey
        store.sessionToken = init.data.sessionToken
        start.await(remote.signIn("sam@mail.example", "Secret-123"))
        start.await(remote.verifyPasscode("1357"))
        start.await(remote.validateDevice(start.backend.outbox.last().code))
        start.await(remote.confirmPasscode("1357"))

        // the card pays 100.50 for a deposit of 100 and the 0.5% card load fee; the deposit is credited
        start.await(remote.chargeStripeCard("src_card", "GBP", 100.5))
        assertEquals(BigDecimal("100.00"), balance("GBP"))
        val rate = start.await(remote.getRate(Currency("GBP"), Currency("EUR")))
        // one rate is the other's inverse: 1 GBP = 1.1364 EUR, 1 EUR = 0.88 GBP
        assertEquals(BigDecimal("0.8800"), BigDecimal(rate.quoteToBase).setScale(4, java.math.RoundingMode.HALF_UP))
        start.await(remote.convert("GBP", "EUR", "50", rate))
        assertEquals(BigDecimal("50.00"), balance("GBP"))
        assertEquals(BigDecimal("49.75").multiply(BigDecimal(rate.baseToQuote)).setScale(2, java.math.RoundingMode.HALF_UP), balance("EUR"))

        start.await(remote.sendPayment(PeerToPeerPaymentRequest("Kim", "kim@mail.example", "GBP", "20", "lunch")))
        assertEquals(BigDecimal("30.00"), balance("GBP"))
        assertEquals(BigDecimal("20.00"), start.backend.clients.getValue("kim@mail.example").accounts.getValue("GBP").balance)

        // amounts are kept to their currency's decimals: a charge of 35.92875 for 35.75 and its fee, a buy of 21.898950 GBP
        start.await(remote.chargeStripeCard("src_card", "GBP", 35.92875))
        assertEquals(BigDecimal("65.75"), balance("GBP"))
        val gold = start.await(remote.getRate(Currency("GBP"), Currency("GGM")))
        start.await(remote.convert("GBP", "GGM", "21.898950", gold))
        assertEquals(BigDecimal("43.85"), balance("GBP"))
        // 21.90 less its fee of 0.11, at 43.58 a gram
        assertEquals(BigDecimal("0.5000"), balance("GGM"))
        // selling 0.25 g takes the fee of 0.0013 g: 0.2487 g at 43.58 gives 10.84
        start.await(remote.convert("GGM", "GBP", "0.25", start.await(remote.getRate(Currency("GGM"), Currency("GBP")))))
        assertEquals(BigDecimal("54.69"), balance("GBP"))
    }
}
