/*
 * Gson request body for a withdrawal, sent under snake_case keys. Every field is nullable,
 * covering sort code, account number, SWIFT, IBAN, bank and routing details. Only amount is
 * read-only, and accountHolder is sent under the key name.
 */
package com.calvetia.calvetia.remote.transfer

import com.google.gson.annotations.SerializedName

data class WithdrawalRequest(
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("sort_code")
        var sortCode: String?,
        @SerializedName("account_number")
        var accountNumber: String?,
        @SerializedName("name")
        var accountHolder: String?,
        @SerializedName("swift_code")
        var swift: String?,
        @SerializedName("iban")
        var iban: String?,
        @SerializedName("bank_name")
        var bankName: String?,
        @SerializedName("bank_address")
        var bankAddress: String?,
        @SerializedName("routing_code")
        var routingCode: String?
)
