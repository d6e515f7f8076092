/*
 * Checks that validatePassword reports the first rule a password breaks: length, then lowercase,
 * uppercase, digit and special character, and OK once all hold.
 */
package com.calvetia.calvetia.extension

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordStringExtensionTest {

    @Test
    fun theFirstUnmetRuleIsReported() {
        assertEquals(PasswordCheck.INSUFFICIENT_LENGTH, "abc".validatePassword())
        assertEquals(PasswordCheck.NO_LOWERCASE, "ABCDEFG1!".validatePassword())
        assertEquals(PasswordCheck.NO_UPPERCASE, "abcdefg1!".validatePassword())
        assertEquals(PasswordCheck.NO_NUMBERS, "Abcdefgh!".validatePassword())
        assertEquals(PasswordCheck.NO_SPECIAL_CHARS, "Abcdefg1".validatePassword())
    }

    @Test
    fun eightCharactersWithASpaceAsSpecialPass() {
        // Eight characters are long enough, and a space counts as the special character.
        assertEquals(PasswordCheck.OK, "Abcdef1 ".validatePassword())
        assertEquals(PasswordCheck.OK, "Abcdef1!".validatePassword())
    }
}
