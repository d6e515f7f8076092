/*
 * Holds one currency row and looks up its currencyTextView once, when the holder is created, so
 * each bind reuses that reference.
 */
package com.calvetia.calvetia.exchange.buysell.currenciesadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class BuySellCurrenciesAdapterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val currencyTextView: TextView = itemView.findViewById(R.id.currencyTextView)
}
