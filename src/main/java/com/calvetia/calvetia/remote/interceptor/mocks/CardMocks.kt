/*
 * Holds a canned PIN reply: result 0, with data.pin kept as a JSON string.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object CardMocks {

    val pinJson = """
        {
          "data": {
            "pin": "2220"
          },
          "result": 0
        }
    """.trimIndent()
}
