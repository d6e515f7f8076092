/*
 * Supplies JSON texts for topping up: bank transfer details per currency, an ephemeral key reply
 * and per-currency balances. Their outer shapes differ: bank details sit under a bare bank_details
 * key, the key reply uses the data envelope with a boolean result, and balances are a list placed
 * under result itself. Because result is a boolean in one reply and a list in another, no single
 * outer model fits all three.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object TopupMocks {
    /**
     * Eight entries, one per currency: GBP, EUR, USD, CAD, AUD, CHF, JPY and HKD. Only the GBP
     * entry has account_number and sort_code, so whatever reads this must treat those fields as
     * optional. The IBAN key is upper-case, unlike the snake_case keys around it, so a field
     * mapping must spell it exactly. CAD, AUD, CHF, JPY and HKD do not appear among the accounts
     * or the configuration currencies.
     */
    val bankDetailsJson = """
        {
          "bank_details": [
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "GBP",
              "IBAN": "GB00 LOYD 0000 0000 0000 01",
              "account_number": "00000001",
              "swift_code": "LOYDGB21",
              "sort_code": "00-00-00",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "EUR",
              "IBAN": "GB00 LOYD 0000 0000 0000 02",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "USD",
              "IBAN": "GB00 LOYD 0000 0000 0000 03",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "CAD",
              "IBAN": "GB00 LOYD 0000 0000 0000 04",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "AUD",
              "IBAN": "GB00 LOYD 0000 0000 0000 05",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "CHF",
              "IBAN": "GB00 LOYD 0000 0000 0000 06",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "JPY",
              "IBAN": "GB00 LOYD 0000 0000 0000 07",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            },
            {
              "bank_name": "Lloyds Bank Plc",
              "external_reference": "XMGEBNWX",
              "bank_address": "25 Gresham Street, London, EC2V 7HN",
              "currency": "HKD",
              "IBAN": "GB00 LOYD 0000 0000 0000 08",
              "swift_code": "LOYDGB21",
              "account_name": "Walletco Ltd"
            }
          ]
        }
    """.trimIndent()

    /**
     * The key sits inside data with livemode false and one associated customer object, and expires
     * is 3600 greater than created. result is the boolean true here, while the other envelope
     * mocks use the number 0, so a model that types result as a number does not match this reply.
     */
    val ephemeralKeyJson = """
        {
          "data": {
            "ephemeral_key": {
              "object": "ephemeral_key",
              "created": 1611250691,
              "livemode": false,
              "associated_objects": [
                {
                  "type": "customer",
                  "id": "cus_PLACEHOLDER"
                }
              ],
              "expires": 1611254291,
              "secret": "ek_test_PLACEHOLDER",
              "id": "ephkey_PLACEHOLDER"
            }
          },
          "result": true
        }
    """.trimIndent()

    /**
     * Each entry pairs a currency code with a value. The values are whole-number strings with no
     * decimal point (23710, 690, 0), unlike the decimal account balances, so code reading both
     * cannot assume one format.
     */
    val balancesJson = """
        {
          "result": [
            {
              "currency": "GBP",
              "value": "23710"
            },
            {
              "currency": "EUR",
              "value": "690"
            },
            {
              "currency": "USD",
              "value": "0"
            }
          ]
        }
    """.trimIndent()
}
