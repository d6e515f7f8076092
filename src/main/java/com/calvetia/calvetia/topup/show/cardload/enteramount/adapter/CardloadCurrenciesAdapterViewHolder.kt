/*
 * Holds the one text view of a currency cell, found once per holder so binding does not search the
 * view tree again.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R

class CardloadCurrenciesAdapterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val currencyTextView:TextView = itemView.findViewById(R.id.currencyTextView)
}
