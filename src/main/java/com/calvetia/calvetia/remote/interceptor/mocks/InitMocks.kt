/*
 * Canned init reply: result 0, with two opaque strings, r1 and st, inside data.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object InitMocks {
    val initJson = """
        {
            "data": {
                "r1": "OTUMCC5z4BeHnYLsfab4nvgpw7x4x/SR4COhORd6M2I=",
                "st": "78da2234-6a2e-4451-a978-1faf7d92d511"
            },
            "result": 0
        }
    """.trimIndent()
}
