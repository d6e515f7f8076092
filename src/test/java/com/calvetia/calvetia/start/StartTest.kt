package com.calvetia.calvetia.start

import com.calvetia.calvetia.App
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.welcome.WelcomeController
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith

/** The start (README: its new-device test is the app's start command; it writes target/start-screen.png). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun newDeviceIsInitialisedAndWelcomed() {
        val start = AppStart().launch()
        val screen = start.waitFor(WelcomeController::class.java)
        // The welcome screen comes only after the device initialisation has given the session a
        // token.
        assertEquals(true, SessionModule.getSessionStore().sessionToken.isNotEmpty())
        println("Screen on top: ${screen.javaClass.simpleName}")
        // A native graphics mode is needed for the drawn view to hold real pixels.
        start.screenshot(File("target/start-screen.png"))
    }

    @Test
    fun registeredDeviceAsksForThePasscode() {
        val start = AppStart()
        // a device the backend knows: initialised once, its key kept as the app keeps it after registration
        val (deviceKey, _) = start.await(start.remote.initialiseWithKey())
        // With the device key stored, launch treats the device as a known one and asks for the
        // passcode.
        App.getPersistentStore().setDeviceId(deviceKey)
        start.launch().waitFor(EnterPasscodeController::class.java)
    }
}
