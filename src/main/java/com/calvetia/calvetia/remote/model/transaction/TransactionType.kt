/*
 * Turns transaction type ids from the server into enum constants, with Unknown as the fallback for
 * any id not in the table. Each constant is parcelled as its idString and rebuilt through
 * fromTypeId, so the parcel keeps the text and not the ordinal. A lookup that ends in Unknown is
 * logged with the id that was given.
 */
package com.calvetia.calvetia.remote.model.transaction

import android.os.Parcel
import android.os.Parcelable

import com.calvetia.calvetia.extension.logErrorMessage

@Suppress("unused")
enum class TransactionType(val idString: String) : Parcelable {

    /**
     * Each idString must be unique; associateBy keeps only the last constant for a repeated key.
     */
    BankLoadToClient("BANK_LOAD_TO_CLIENT"),
    UnappliedBankLoadToClient("UNAPPLIED_BANK_LOAD_TO_CLIENT"),
    ReverseBankLoadToClient("REVERSE_BANK_LOAD_TO_CLIENT"),

    ClientBuys("CLIENT_BUYS"),
    ClientFX("CLIENT_FX"),
    ReverseClientBuys("REVERSE_CLIENT_BUYS"),

    ClientSells("CLIENT_SELLS"),
    ReverseClientSells("REVERSE_CLIENT_SELLS"),

    CardAuthorisation("CARD_AUTHORISATION"),
    CardAuthorisationAdviceAccept("CARD_AUTHORISATION_ADVICE_ACCEPT"),
    CardAuthorisationAdviceReject("CARD_AUTHORISATION_ADVICE_REJECT"),

    CardCashAuthorisation("CARD_CASH_AUTHORISATION"),
    CardCashAuthorisationAdviceAccept("CARD_CASH_AUTHORISATION_ADVICE_ACCEPT"),
    CardCashAuthorisationAdviceReject("CARD_CASH_AUTHORISATION_ADVICE_REJECT"),

    CardAuthorisationAdjustmentAuto("CARD_AUTHORISATION_ADJUSTMENT_AUTO"),

    CardAuthReversalManual("CARD_AUTH_REVERSAL_MANUAL"),
    CardAuthReversalAuto("CARD_AUTH_REVERSAL_AUTO"),

    CardChargebackManual("CARD_CHARGEBACK_MANUAL"),
    CardSecChargebackManual("CARD_SEC_CHARGEBACK_MANUAL"),

    CardRefundManual("CARD_REFUND_MANUAL"),
    CardRefundAuto("CARD_REFUND_AUTO"),

    ClientRebate("CLIENT_REBATE"),
    ClientCharge("CLIENT_CHARGE"),

    InitiateClientWithdrawal("INITIATE_CLIENT_WITHDRAWAL"),
    RejectClientWithdrawal("REJECT_CLIENT_WITHDRAWAL"),
    ReturnClientWithdrawal("RETURN_CLIENT_WITHDRAWAL"),

    PayInCardLoad("PAY_IN_CARD_LOAD"), // Card Load
    /**
     * The constant name and its id differ, so only "GOLD_REDEMPTION_INITIATE" maps here, not
     * "GOLD_REDEMPTION".
     */
    GoldRedemption("GOLD_REDEMPTION_INITIATE"), // Gold
    Unknown("UNKNOWN");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(idString)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransactionType> {
        private val TAG = TransactionType::class.java.simpleName

        /**
         * Built once from all constants; matching is exact and case-sensitive, so "client_buys"
         * gives Unknown.
         */
        private val map = TransactionType.values().associateBy(TransactionType::idString)

        fun fromTypeId(id: String): TransactionType {
            return (map[id] ?: Unknown).also {
                // The check is on the result, so even the id "UNKNOWN" is logged as an error.
                if (it == Unknown) "Unknown transaction type : $id".logErrorMessage(TAG)
            }
        }

        override fun createFromParcel(parcel: Parcel): TransactionType {
            // A null read becomes an empty string, which maps to Unknown and is logged.
            return fromTypeId(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<TransactionType?> = arrayOfNulls(size)
    }
}
