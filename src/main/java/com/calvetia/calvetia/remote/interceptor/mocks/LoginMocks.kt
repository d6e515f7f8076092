/*
 * Login replies in the data/result envelope: success carries result 0 and a parameters field,
 * while the error reply has empty data.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object LoginMocks {
    val loginSuccessJson = """
        {
          "data": {
            "parameters": "user"
          },
          "result": 0
        }
    """.trimIndent()

    private val loginErrorJson = """
        {
          "data": {},
          "result": 2003
        }
    """.trimIndent()
}
