/*
 * Holds three fixed JSON documents as strings: one with fee settings and two with an account
 * summary followed by a list of transactions. The object does no parsing and keeps no state, and
 * the strings are built once when it is first accessed. Whatever reads these strings has to deal
 * with values that vary from entry to entry: nullable fields, keys present in only some entries,
 * and numbers sent as quoted strings. The two transaction lists share the same shape, so a single
 * model should be able to read both.
 */
package com.calvetia.calvetia.remote.interceptor.mocks

/**
 * A Kotlin object, so each property is computed once when the object is first accessed and is
 * shared by every caller after that. The object has no functions and none of its properties can be
 * reassigned, so callers only read these strings. The name starts with a lowercase letter, so
 * refer to it exactly as written.
 */
object transactionMocks {
    /**
     * Fee settings for both directions, under src_to_dst_fee and dst_to_src_fee, each with a
     * percentage and a fixed currency/amount pair. Every number is a quoted string, so a reader
     * must convert it, for example with BigDecimal, rather than expect JSON numbers. The fixed
     * part uses "amount" as its key, while the transaction documents below use "value". A model
     * shared between the two would need separate field names. trimIndent drops the leading newline
     * and the whitespace-only closing line. Because the opening brace sits at column zero, it
     * removes no indentation from the JSON itself.
     */
    val feeSettingsJson = """
{
  "src_to_dst_fee": {
    "percentage": "0.5",
    "fixed": {
      "currency": "EUR",
      "amount": "0"
    }
  },
  "dst_to_src_fee": {
    "percentage": "0.5",
    "fixed": {
      "currency": "EUR",
      "amount": "0"
    }
  }
}
    """.trimIndent()

    /**
     * Account summary plus twenty transactions, matching page_size=20 in next_page, sorted newest
     * first by date with ids decreasing as well. The account currency is GGM even though the
     * property name mentions EUR. Entries differ in shape: only the first has a fee "total" in
     * GBP, only some carry a "message", and exchange_rate is null for P2P entries, whose
     * equivalent_amount uses empty strings rather than null. Exchange entries follow amount times
     * rate, rounded. For example, -100.0 GGM at 50.379 gives 5037.9 EUR, and -1.0 at 53.4729 gives
     * 53.47. For "EUR to GGM" entries the rate keeps source GGM and dest EUR, and the positive
     * amount is the EUR value divided by the rate: 1.0 / 51.6328 gives 0.0194 to four places.
     */
    val eurTransactionsJson = """
{
  "account": {
    "url": "/api/v1/accounts/8xyzdvgxne6g42jk",
    "created_at": "2018-09-18T08:50:57.124861Z",
    "currency": "GGM",
    "balance": {
      "current": "197.8015607",
      "available": "197.8015607",
      "pending": "0.0000"
    },
    "type": "current",
    "id": "8xyzdvgxne6g42jk"
  },
  "next_page": "/api/v1/accounts/8xyzdvgxne6g42jk/transactions?page_number=1&page_size=20",
  "transactions": [
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-21T15:13:33+00:00",
      "id": "83275",
      "fee": {
        "total": {
          "currency": "GBP",
          "value": "1.69"
        },
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-15T07:12:43+00:00",
      "id": "83221",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.0001"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-14T09:16:14+00:00",
      "id": "83009",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.001"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-14T09:02:07+00:00",
      "id": "83005",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.001"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-10T08:54:52+00:00",
      "id": "82939",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.0001"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-10T08:54:13+00:00",
      "id": "82935",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.0001"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-09-10T08:39:57+00:00",
      "id": "82931",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to EUR",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "53.47"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "53.4729"
      },
      "date": "2020-08-18T11:35:00+00:00",
      "id": "82265",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-08-13T16:57:17+00:00",
      "message": "Messages sent to you",
      "id": "82217",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-08-13T14:05:03+00:00",
      "message": "Two grams of GOLD!",
      "id": "82192",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-2.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-07-30T13:57:45+00:00",
      "message": "Ldhfalkjd;lra",
      "id": "81974",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-07-28T14:11:21+00:00",
      "message": "Lll",
      "id": "81841",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-12.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-07-28T14:01:28+00:00",
      "id": "81829",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-11.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "To: Robin4",
      "equivalent_amount": {
        "currency": "",
        "value": ""
      },
      "strikethrough": false,
      "exchange_rate": null,
      "date": "2020-07-28T13:29:19+00:00",
      "message": "Kjlkj;iou",
      "id": "81809",
      "fee": {
        "fixed": {
          "currency": "GGM",
          "value": null
        },
        "external": {
          "currency": "GGM",
          "value": null
        }
      },
      "title": "P2P Payment",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "P2P Payment"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to EUR",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "5037.9"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "50.379"
      },
      "date": "2020-07-14T15:20:59+00:00",
      "id": "81595",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-100.0"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to EUR",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "50.37"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "50.3679"
      },
      "date": "2020-07-14T15:20:13+00:00",
      "id": "81594",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-1.0"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange EUR to GGM",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "1.0"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "51.6328"
      },
      "date": "2020-07-14T15:18:57+00:00",
      "id": "81593",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "0.0194"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange EUR to GGM",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "1.11"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "52.0046"
      },
      "date": "2020-07-08T11:17:59+00:00",
      "id": "81384",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "0.0213"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange EUR to GGM",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "12.0"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "49.3084"
      },
      "date": "2020-06-04T13:56:55+00:00",
      "id": "80087",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "0.2434"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange EUR to GGM",
      "equivalent_amount": {
        "currency": "EUR",
        "value": "1.0"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "EUR",
        "source": "GGM",
        "rate": "49.2866"
      },
      "date": "2020-06-04T13:56:10+00:00",
      "id": "80086",
      "fee": {
        "fixed": {
          "currency": "EUR",
          "value": "0.00"
        },
        "external": {
          "currency": "EUR",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "0.0203"
      },
      "type": "Exchange"
    }
  ]
}
    """.trimIndent()

    /**
     * Same account block and transaction shape as the list above, but with no next_page key, so a
     * reader must treat that field as optional or nullable. All twenty entries are GGM-to-GBP
     * exchanges with negative GGM amounts, a fixed fee of "0.00" and a null external fee value,
     * and none has a message or a fee total. Each equivalent amount is the absolute GGM amount
     * times the rate, rounded to two places. For example, 0.1 at 35.2272 gives 3.52272, which
     * becomes 3.52, and 0.01 at 35.2227 gives 0.352, which becomes 0.35. Ids decrease from 43188
     * to 43164, with a gap after 43187, and the order runs newest first.
     */
    val gbpTransactionsJson = """
{
  "account": {
    "url": "/api/v1/accounts/8xyzdvgxne6g42jk",
    "created_at": "2018-09-18T08:50:57.124861Z",
    "currency": "GGM",
    "balance": {
      "current": "197.8015607",
      "available": "197.8015607",
      "pending": "0.0000"
    },
    "type": "current",
    "id": "8xyzdvgxne6g42jk"
  },
  "transactions": [
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "0.35"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.2227"
      },
      "date": "2020-01-14T09:00:54+00:00",
      "id": "43188",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.01"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.52"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.2272"
      },
      "date": "2020-01-14T08:47:41+00:00",
      "id": "43187",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "0.35"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3408"
      },
      "date": "2020-01-13T16:58:40+00:00",
      "id": "43181",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.01"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.53"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3417"
      },
      "date": "2020-01-13T16:58:19+00:00",
      "id": "43180",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.53"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3414"
      },
      "date": "2020-01-13T16:57:57+00:00",
      "id": "43179",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3609"
      },
      "date": "2020-01-13T16:48:45+00:00",
      "id": "43178",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3618"
      },
      "date": "2020-01-13T16:48:35+00:00",
      "id": "43177",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3654"
      },
      "date": "2020-01-13T16:47:20+00:00",
      "id": "43176",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3666"
      },
      "date": "2020-01-13T16:47:08+00:00",
      "id": "43175",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3748"
      },
      "date": "2020-01-13T16:45:35+00:00",
      "id": "43174",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3769"
      },
      "date": "2020-01-13T16:45:21+00:00",
      "id": "43173",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3704"
      },
      "date": "2020-01-13T16:45:06+00:00",
      "id": "43172",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3746"
      },
      "date": "2020-01-13T16:44:48+00:00",
      "id": "43171",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3737"
      },
      "date": "2020-01-13T16:44:36+00:00",
      "id": "43170",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.374"
      },
      "date": "2020-01-13T16:44:24+00:00",
      "id": "43169",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3648"
      },
      "date": "2020-01-13T16:42:57+00:00",
      "id": "43168",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3725"
      },
      "date": "2020-01-13T16:42:39+00:00",
      "id": "43167",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3677"
      },
      "date": "2020-01-13T16:42:26+00:00",
      "id": "43166",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3692"
      },
      "date": "2020-01-13T16:42:07+00:00",
      "id": "43165",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    },
    {
      "status": "COMPLETED",
      "description": "Exchange GGM to GBP",
      "equivalent_amount": {
        "currency": "GBP",
        "value": "3.54"
      },
      "strikethrough": false,
      "exchange_rate": {
        "dest": "GBP",
        "source": "GGM",
        "rate": "35.3734"
      },
      "date": "2020-01-13T16:41:55+00:00",
      "id": "43164",
      "fee": {
        "fixed": {
          "currency": "GBP",
          "value": "0.00"
        },
        "external": {
          "currency": "GBP",
          "value": null
        }
      },
      "title": "Exchange",
      "country": null,
      "amount": {
        "currency": "GGM",
        "value": "-0.1"
      },
      "type": "Exchange"
    }
  ]
}
    """.trimIndent()
}
