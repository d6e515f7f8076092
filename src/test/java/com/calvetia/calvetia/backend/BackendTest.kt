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

        start.await(remote.chargeStripeCard("src_card", "GBP", 100.0))
        val rate = start.await(remote.getRate(Currency("GBP"), Currency("EUR")))
        start.await(remote.convert("GBP", "EUR", "50", rate))
        assertEquals(0, BigDecimal("50").compareTo(balance("GBP")))
        assertEquals(0, BigDecimal("49.75").multiply(BigDecimal(rate.baseToQuote)).setScale(2, java.math.RoundingMode.HALF_DOWN).compareTo(balance("EUR")))

        start.await(remote.sendPayment(PeerToPeerPaymentRequest("Kim", "kim@mail.example", "GBP", "20", "lunch")))
        assertEquals(0, BigDecimal("30").compareTo(balance("GBP")))
        assertEquals(BigDecimal("20"), start.backend.clients.getValue("kim@mail.example").accounts.getValue("GBP").balance)
    }
}
