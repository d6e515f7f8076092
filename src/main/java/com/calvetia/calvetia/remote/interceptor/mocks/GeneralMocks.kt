/*
 * Supplies two shared JSON texts: an empty success reply and the app-wide configuration.
 * emptyDataJson uses the same data/result envelope as the PIN, init and login mocks, while
 * configJson is a bare object with no envelope. Five of the configuration's lists are per region:
 * each entry carries a countries array, and some of these arrays hold the literal "default" in
 * place of a country code. Because each value is a raw string, the \n in warning_message stays a
 * backslash followed by n in the Kotlin text, and only JSON parsing turns it into a line break.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object GeneralMocks {
    /**
     * Success reply with nothing to return: result 0 and data as an empty object rather than null
     * or absent, so data is still an object for any model that declares it as one.
     */
    val emptyDataJson = """
        {
          "data": {},
          "result": 0
        }
    """.trimIndent()

    /**
     * The top-level currencies list marks only GBP as default, and GGM appears under the name
     * GOLD. Each of the four features (cardload, withdrawal, sendp2p and buyorsell) marks exactly
     * one currency as default: GGM for sendp2p and GBP for the rest. min_amount is 10.00 for
     * cardload, 0.0001 for GGM and 0.01 everywhere else. card_countries lists 33 codes, and the
     * second name_titles group repeats every one of them except US, which sits with CA in the
     * third group. data_centers uses an upper-case DEFAULT key, unlike the lower-case "default" in
     * the countries arrays, so lookups must match the case exactly.
     */
    val configJson = """
        {
          "gold_redemption": [
            {
              "email": "goldredemption@walletco.example",
              "countries": [
                "default"
              ]
            }
          ],
          "currencies": [
            {
              "default": false,
              "code": "EUR",
              "name": "EUR"
            },
            {
              "default": true,
              "code": "GBP",
              "name": "GBP"
            },
            {
              "default": false,
              "code": "GGM",
              "name": "GOLD"
            },
            {
              "default": false,
              "code": "USD",
              "name": "USD"
            }
          ],
          "features": [
            {
              "currencies": [
                {
                  "default": true,
                  "code": "GBP",
                  "name": "GBP",
                  "min_amount": "10.00"
                },
                {
                  "default": false,
                  "code": "EUR",
                  "name": "EUR",
                  "min_amount": "10.00"
                }
              ],
              "id": "cardload"
            },
            {
              "currencies": [
                {
                  "default": true,
                  "code": "GBP",
                  "name": "GBP",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "EUR",
                  "name": "EUR",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "USD",
                  "name": "USD",
                  "min_amount": "0.01"
                }
              ],
              "id": "withdrawal"
            },
            {
              "currencies": [
                {
                  "default": true,
                  "code": "GGM",
                  "name": "GOLD",
                  "min_amount": "0.0001"
                },
                {
                  "default": false,
                  "code": "GBP",
                  "name": "GBP",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "EUR",
                  "name": "EUR",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "USD",
                  "name": "USD",
                  "min_amount": "0.01"
                }
              ],
              "id": "sendp2p"
            },
            {
              "currencies": [
                {
                  "default": false,
                  "code": "GGM",
                  "name": "GOLD",
                  "min_amount": "0.0001"
                },
                {
                  "default": true,
                  "code": "GBP",
                  "name": "GBP",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "EUR",
                  "name": "EUR",
                  "min_amount": "0.01"
                },
                {
                  "default": false,
                  "code": "USD",
                  "name": "USD",
                  "min_amount": "0.01"
                }
              ],
              "id": "buyorsell"
            }
          ],
          "card_countries": {
            "countries": [
              "GB",
              "AT",
              "BE",
              "BG",
              "HR",
              "CY",
              "CZ",
              "DK",
              "EE",
              "FI",
              "FR",
              "DE",
              "GR",
              "HU",
              "IS",
              "IE",
              "IT",
              "LV",
              "LI",
              "LT",
              "LU",
              "MT",
              "NL",
              "NO",
              "PL",
              "PT",
              "RO",
              "SK",
              "SI",
              "ES",
              "SE",
              "CH",
              "US"
            ],
            "warning_message": "We do not issue Walletco Mastercard in your country of residence. We currently only issue Walletco Mastercards in the UK, Europe and the US.\n\nHowever if you register, you will still be able to buy, save and sell Gold & other currencies.\n\nWe will inform you when we start issuing cards in your region."
          },
          "customer_support": [
            {
              "phone": {
                "call": "+442079460000",
                "display": "+44 (0)207 946 0000"
              },
              "livechat_url": "https://chat.walletco.example/ccmwa/chat/19a3b36d-d1bb-4d6a-8a6a-04aebc8bf8a3",
              "countries": [
                "default"
              ],
              "email": "support@walletco.example",
              "faq_url": "https://walletco.example/help/"
            },
            {
              "phone": {
                "call": "+442079460000",
                "display": "+44 (0)207 946 0000"
              },
              "livechat_url": "https://chat.walletco.example/ccmwa/chat/19a3b36d-d1bb-4d6a-8a6a-04aebc8bf8a3",
              "countries": [
                "US"
              ],
              "email": "support@walletco.example",
              "faq_url": "https://walletco.example/help/"
            }
          ],
          "international_withdrawal": [
            {
              "email": "payments@walletco.example",
              "countries": [
                "default"
              ]
            }
          ],
          "data_centers": {
            "DEFAULT": {
              "admin_url": "https://admin.staging.walletco.example",
              "mobile_api_url": "https://api.staging.walletco.example/api/"
            },
            "US": {
              "admin_url": "https://admin.staging.us.walletco.example",
              "mobile_api_url": "https://api.staging.us.walletco.example/api/"
            }
          },
          "name_titles": [
            {
              "titles": [
                "",
                "Mr",
                "Ms",
                "Mrs"
              ],
              "countries": [
                "default"
              ]
            },
            {
              "titles": [
                "",
                "Mr",
                "Ms",
                "Mrs",
                "Sir",
                "Lord"
              ],
              "countries": [
                "GB",
                "AT",
                "BE",
                "BG",
                "HR",
                "CY",
                "CZ",
                "DK",
                "EE",
                "FI",
                "FR",
                "DE",
                "GR",
                "HU",
                "IS",
                "IE",
                "IT",
                "LV",
                "LI",
                "LT",
                "LU",
                "MT",
                "NL",
                "NO",
                "PL",
                "PT",
                "RO",
                "SK",
                "SI",
                "ES",
                "SE",
                "CH"
              ]
            },
            {
              "titles": [
                "",
                "Mr",
                "Ms",
                "Mrs",
                "The Honorable"
              ],
              "countries": [
                "US",
                "CA"
              ]
            }
          ],
          "legal": [
            {
              "privacy_policy_url": "https://walletco.example/privacy-policy",
              "fees_url": "https://walletco.example/fees-disclosure",
              "countries": [
                "default"
              ],
              "terms_of_use_url": "https://walletco.example/terms-of-use/"
            },
            {
              "privacy_policy_url": "https://walletco.example/privacy-policy",
              "fees_url": "https://walletco.example/fees-disclosure",
              "countries": [
                "US"
              ],
              "terms_of_use_url": "https://walletco.example/terms-of-use/"
            }
          ]
        }
    """.trimIndent()

}
