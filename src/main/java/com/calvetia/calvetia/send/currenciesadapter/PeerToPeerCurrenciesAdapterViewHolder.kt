/*
 * Holds the one currency TextView of a cell, found once when the holder is created.
 */
package com.calvetia.calvetia.send.currenciesadapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class PeerToPeerCurrenciesAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val currencyTextView: TextView = itemView.findViewById(R.id.currencyTextView)
}
