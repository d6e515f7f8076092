/*
 * Checks GlintErrorCode.fromCode against known codes: 3005, 6000, 6001 and 6002 each map to one
 * named constant, and an unknown code such as 9999 gives null.
 */
package com.calvetia.calvetia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GlintErrorCodeTest {

    @Test
    fun fromCodeFindsTheConstantAndTheLastDeclaredOfASharedCode() {
        assertEquals(GlintErrorCode.INCORRECT_CREDENTIALS, GlintErrorCode.fromCode(3005))
        assertEquals(GlintErrorCode.SERVICE_ERROR, GlintErrorCode.fromCode(6000))
        assertEquals(GlintErrorCode.ALLOWANCE_EXCEEDED, GlintErrorCode.fromCode(6001))
        assertEquals(GlintErrorCode.CARD_DECLINED, GlintErrorCode.fromCode(6002))
        assertNull(GlintErrorCode.fromCode(9999))
    }
}
