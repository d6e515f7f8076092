/*
 * Checks the e-mail and passcode rules of ValidationServiceImpl on a few accepted and rejected
 * strings, run under Robolectric with a plain Application.
 */
package com.calvetia.calvetia.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidationServiceImplTest {

    private val validation = ValidationServiceImpl()

    @Test
    fun emailsNeedALocalPartAndADomain() {
        assertTrue(validation.isEmailValid("jane.doe@example.com"))
        // A missing domain, a missing @ and the empty string all fail.
        assertFalse(validation.isEmailValid("jane.doe@"))
        assertFalse(validation.isEmailValid("jane.doe.example.com"))
        assertFalse(validation.isEmailValid(""))
    }

    @Test
    fun aPasscodeIsExactlyFiveDigits() {
        // The leading zero still counts toward the five digits, so the passcode is judged as text
        // rather than as a number; four or six characters, or a letter among digits, fail.
        assertTrue(validation.isPasscodeValid("01234"))
        assertFalse(validation.isPasscodeValid("1234"))
        assertFalse(validation.isPasscodeValid("123456"))
        assertFalse(validation.isPasscodeValid("12a45"))
    }
}
