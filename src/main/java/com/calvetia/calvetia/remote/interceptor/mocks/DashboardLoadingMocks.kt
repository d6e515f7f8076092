/*
 * Supplies fixed JSON texts for the accounts, fees, exchange rates, customer profile, feature
 * toggles and cards a dashboard loads. Each property is a Kotlin raw string run through
 * trimIndent, which strips the shared leading indentation and the blank first and last lines,
 * leaving plain JSON. Raw strings still expand templates, so a literal dollar sign followed by a
 * name would have to be escaped. All values are built once, when the object is first accessed.
 * Amounts and rates are JSON strings rather than numbers, so every written digit reaches the model
 * that parses them.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

object DashboardLoadingMocks {

    /**
     * Four current accounts, one each in GGM, GBP, EUR and USD, all with display_currency GBP.
     * Each id repeats the last segment of its url, and current equals available in every balance.
     * Decimal places differ: the GGM balance has seven (34.4829360) while the others have two, so
     * code that formats these strings cannot assume a fixed scale.
     */
    val accountsJson = """
        [
          {
            "url": "/api/v1/accounts/8xyzdv5x2r7542jk",
            "created_at": "2020-05-18T10:40:20.274632Z",
            "display_currency": "GBP",
            "currency": "GGM",
            "balance": {
              "current": "34.4829360",
              "available": "34.4829360"
            },
            "type": "current",
            "id": "8xyzdv5x2r7542jk"
          },
          {
            "url": "/api/v1/accounts/v3wnym53qr6586xq",
            "created_at": "2020-05-18T10:40:20.274632Z",
            "display_currency": "GBP",
            "currency": "GBP",
            "balance": {
              "current": "110.81",
              "available": "110.81"
            },
            "type": "current",
            "id": "v3wnym53qr6586xq"
          },
          {
            "url": "/api/v1/accounts/nprqm3gm4v35vj42",
            "created_at": "2020-05-18T10:40:20.274632Z",
            "display_currency": "GBP",
            "currency": "EUR",
            "balance": {
              "current": "2049.05",
              "available": "2049.05"
            },
            "type": "current",
            "id": "nprqm3gm4v35vj42"
          },
          {
            "url": "/api/v1/accounts/rj6w24gjzdngqdym",
            "created_at": "2020-05-18T10:40:20.274632Z",
            "display_currency": "GBP",
            "currency": "USD",
            "balance": {
              "current": "1.01",
              "available": "1.01"
            },
            "type": "current",
            "id": "rj6w24gjzdngqdym"
          }
        ]
    """.trimIndent()

    /**
     * Both directions carry the same rule, percentage 0.5 with a fixed part of 0 GBP. Any fee
     * worked out from this mock therefore comes from the percentage alone, and swapping source and
     * destination gives the same figure.
     */
    val feesJson = """
        {
          "src_to_dst_fee": {
            "percentage": "0.5",
            "fixed": {
              "currency": "GBP",
              "amount": "0"
            }
          },
          "dst_to_src_fee": {
            "percentage": "0.5",
            "fixed": {
              "currency": "GBP",
              "amount": "0"
            }
          }
        }
    """.trimIndent()

    /**
     * Rate with GGM as base and GBP as quote. Each field inside inverted is the reciprocal of the
     * top-level field of the same name: 1 / 42.9414149931945871265 ≈ 0.0232875 and 1 /
     * 43.5789728175983206905 ≈ 0.0229468. The two top-level rates are not reciprocals of each
     * other and differ by about 0.64, so code must read the field it needs rather than derive one
     * from the other.
     */
    val goldRateJson = """
        {
          "base_to_quote_rate": "42.9414149931945871265",
          "quote": "GBP",
          "base": "GGM",
          "inverted": {
            "base_to_quote_rate": "0.0232875418790573",
            "quote_to_base_rate": "0.0229468465029119"
          },
          "quote_to_base_rate": "43.5789728175983206905"
        }
    """.trimIndent()

    /**
     * EUR is the base and GBP the quote here, the reverse of usdRateJson, where GBP is the base.
     * The reciprocal rule still holds: 1 / 0.88372 ≈ 1.13158 and 1 / 0.88388 ≈ 1.13138, matching
     * the inverted fields.
     */
    val eurRateInvertedJson = """
        {
          "base_to_quote_rate": "0.88372",
          "quote": "GBP",
          "base": "EUR",
          "inverted": {
            "base_to_quote_rate": "1.131580138505409",
            "quote_to_base_rate": "1.1313752998144545"
          },
          "quote_to_base_rate": "0.88388"
        }
    """.trimIndent()

    /**
     * GBP is the base and USD the quote. Inverted again holds reciprocals: 1 / 1.36916 ≈ 0.73037
     * and 1 / 1.36929 ≈ 0.73031.
     */
    val usdRateJson = """
        {
          "base_to_quote_rate": "1.36916",
          "quote": "USD",
          "base": "GBP",
          "inverted": {
            "base_to_quote_rate": "0.7303748283619153",
            "quote_to_base_rate": "0.7303054867851222"
          },
          "quote_to_base_rate": "1.36929"
        }
    """.trimIndent()

    /**
     * Full customer profile with status full and both notification flags on. county, flat_number
     * and middle_names are present with empty values rather than omitted. dob separates its parts
     * with slashes, unlike the ISO timestamps in created_at fields, so it needs its own date
     * pattern.
     */
    val customerDetailsJson = """
        {
          "address": {
            "city": "twoton",
            "country": "GB",
            "county": "",
            "flat_number": "",
            "house_name_number": "2",
            "post_code": "tw00tw",
            "street_name": "two street"
          },
          "country_of_residence": "GB",
          "dob": "2002/05/17",
          "email": "home2@mail.example",
          "external_reference": "XGDRNEGX",
          "mobile_number": {
            "country_code": "44",
            "number": "7700900123"
          },
          "name": {
            "first_name": "Sam2",
            "last_name": "Carter2",
            "middle_names": "",
            "title": "Mr"
          },
          "nationality": "GB",
          "notifications": {
            "marketing": true,
            "push": true
          },
          "status": "full",
          "terms_and_conditions": true
        }
    """.trimIndent()

    /**
     * A one-element list holding only the p2p-payments toggle, which is enabled.
     */
    val featureTogglesJson = """
        [
          {
            "description": "overall p2p toggle",
            "enabled": true,
            "name": "p2p-payments"
          }
        ]
    """.trimIndent()

    /**
     * Four EUR cards, ordered by created_at from newest to oldest. The first three are inactive
     * and mask all sixteen pan characters; only the last is active and shows its final four
     * digits. valid_from and expiry_date are month/two-digit-year strings, and the ids are
     * UUID-shaped, unlike the account ids.
     */
    val cardsJson = """
        [
          {
            "info": {
              "card_type": "default",
              "valid_from": "05/20",
              "expiry_date": "11/23",
              "status": "inactive",
              "masked_pan": "****************",
              "show_pin_allowed": true,
              "currency": "EUR",
              "created_at": "2021-01-11T15:44:35+00:00"
            },
            "type": "card",
            "id": "dfdd57c3-98f2-4e80-bc87-a945fd3bb240"
          },
          {
            "info": {
              "card_type": "default",
              "valid_from": "05/20",
              "expiry_date": "11/23",
              "status": "inactive",
              "masked_pan": "****************",
              "show_pin_allowed": true,
              "currency": "EUR",
              "created_at": "2021-01-11T15:41:11+00:00"
            },
            "type": "card",
            "id": "1ea503d9-48b5-4013-9ef7-07ec4546c525"
          },
          {
            "info": {
              "card_type": "default",
              "valid_from": "01/21",
              "expiry_date": "12/23",
              "status": "inactive",
              "masked_pan": "****************",
              "show_pin_allowed": true,
              "currency": "EUR",
              "created_at": "2021-01-11T12:19:59+00:00"
            },
            "type": "card",
            "id": "1d845080-dc9c-464d-a040-d20990db8a07"
          },
          {
            "info": {
              "card_type": "default",
              "valid_from": "12/20",
              "expiry_date": "11/23",
              "status": "active",
              "masked_pan": "************4660",
              "show_pin_allowed": true,
              "currency": "EUR",
              "created_at": "2020-12-16T14:40:52+00:00"
            },
            "type": "card",
            "id": "bd75fe83-9480-4437-9c72-472e169202ac"
          }
        ]
    """.trimIndent()
}
