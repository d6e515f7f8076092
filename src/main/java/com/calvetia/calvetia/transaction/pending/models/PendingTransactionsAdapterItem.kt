/*
 * Parcelable row model for a pending-transaction list, holding pre-formatted strings and display
 * flags. Every field defaults to an empty string or false, so callers set only the values they
 * have.
 */
package com.calvetia.calvetia.transaction.pending.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the constructor properties, so adding a
 * field changes the parcel contents with no further code.
 */
@Parcelize
data class PendingTransactionsAdapterItem(
    val showTip: Boolean = false,
    val pendingBalance: String = "",
    val dateTimeFormatted: String = "",
    val dateFormatted: String = "",
    val title: String = "",
    val description: String = "",
    val amount: String = "",
    val amountDefault: String = "",
    val showAsLoading: Boolean = false,
    val fee: String = "",
    val status: String = "",
    val country: String = "",
    val strikeThrough: Boolean = false,
    val rate: String = "",
    val currency: String = "",
    val type: String = "",
    val message: String = ""
) : Parcelable
