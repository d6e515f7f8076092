/*
 * Canned recipient list: three entries, each with a display name, an email-shaped handle and
 * recent set to true. It is a bare object with no result field, unlike the envelope mocks.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object PeerToPeerMocks {
    val recipientsJson = """
        {
          "recipients": [
            {
              "display_name": "Mock 1",
              "handle": "mock@mocktown.com",
              "recent": true
            },
            {
              "display_name": "Mock 2",
              "handle": "not@real.com",
              "recent": true
            },
            {
              "display_name": "Mocked person 3",
              "handle": "fake@recipient.com",
              "recent": true
            }
          ]
        }
    """.trimIndent()
}
