/*
 * Chooses the bank-withdrawal form for a currency: a layout resource plus the ordered fields, each
 * with its own validator. The object is stateless, and forCurrency builds fresh WithdrawalField
 * instances on every call, so setting the mutable displayName on one result never affects another.
 * EUR, GBP and USD have their own layouts, GGM is rejected, and every other code reuses the EUR
 * layout and fields.
 */
package com.calvetia.calvetia.withdrawal.amount

import com.calvetia.calvetia.R
import com.calvetia.calvetia.service.currency.CurrencyType

object WithdrawalFieldContractProvider {

    /**
     * Returns a new contract per call, and callers must be ready for IllegalArgumentException. For
     * example, a GBP code yields fragment_bank_send_gbp with accountHolder, sortCode and
     * accountNumber in that order, with 6 and 8 passed to LengthFieldValidation for the last two.
     */
    fun forCurrency(currencyType: CurrencyType): WithdrawalFieldContract {
        // Branches are tested top to bottom on the string code. Each contract starts with
        // accountHolder, which has no label resource and uses the generic value_is_required
        // message. In the GBP and USD forms the other fields pass their label string to the
        // validator as well.
        return when (currencyType.getCode()) {
            "EUR" -> WithdrawalFieldContract(R.layout.fragment_bank_send_eur,
                    listOf(
                            WithdrawalField("accountHolder", R.id.accountHolder,
                                    null, NotEmptyFieldValidation(R.string.value_is_required)),
                            WithdrawalField("swift", R.id.swift,
                                    R.string.enter_the_swift, SwiftFieldValidation()),
                            WithdrawalField("iban", R.id.iban,
                                    R.string.enter_the_iban, IbanFieldValidation())
                    ))
            "GBP" -> WithdrawalFieldContract(R.layout.fragment_bank_send_gbp,
                    listOf(
                            WithdrawalField("accountHolder", R.id.accountHolder,
                                    null, NotEmptyFieldValidation(R.string.value_is_required)),
                            WithdrawalField("sortCode", R.id.sortCode,
                                    R.string.enter_the_sort_code, LengthFieldValidation(R.string.enter_the_sort_code, 6)),
                            WithdrawalField("accountNumber", R.id.accountNumber,
                                    R.string.enter_the_account, LengthFieldValidation(R.string.enter_the_account, 8))
                    ))
            "USD" -> WithdrawalFieldContract(R.layout.fragment_bank_send_usd,
                    listOf(
                            WithdrawalField("accountHolder", R.id.accountHolder,
                                    null, NotEmptyFieldValidation(R.string.value_is_required)),
                            WithdrawalField("accountNumber", R.id.accountNumber,
                                    R.string.enter_the_account, MinLengthFieldValidation(R.string.enter_the_account, 4)),
                            WithdrawalField("routingNumber", R.id.routingNumber,
                                    R.string.enter_the_routing_number, MinLengthFieldValidation(R.string.enter_the_routing_number, 9)),
                            WithdrawalField("bankName", R.id.bankName,
                                    R.string.enter_the_bank_name, NotEmptyFieldValidation(R.string.enter_the_bank_name)),
                            WithdrawalField("bankAddress", R.id.bankAddress,
                                    R.string.enter_the_bank_address, NotEmptyFieldValidation(R.string.enter_the_bank_address))
                    ))
            // Throwing here reports the unsupported case to the caller instead of letting it fall
            // through to the default SWIFT/IBAN form below.
            CurrencyType.GGM.getCode() -> {
                throw IllegalArgumentException("GGM is not supported for withdrawal to a bank")
            }
            // Any other currency uses the SWIFT/IBAN form
            else -> WithdrawalFieldContract(R.layout.fragment_bank_send_eur,
                    listOf(
                            WithdrawalField("accountHolder", R.id.accountHolder,
                                    null, NotEmptyFieldValidation(R.string.value_is_required)),
                            WithdrawalField("swift", R.id.swift,
                                    R.string.enter_the_swift, SwiftFieldValidation()),
                            WithdrawalField("iban", R.id.iban,
                                    R.string.enter_the_iban, IbanFieldValidation())
                    ))
        }
    }

}
