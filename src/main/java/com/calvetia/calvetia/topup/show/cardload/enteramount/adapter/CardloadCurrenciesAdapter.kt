/*
 * Shows currency labels as tappable rows in a RecyclerView, each row drawn from a
 * CardloadCurrenciesData whose flag sets the cell's selected state. Callers replace the whole list
 * with setCurrencies and register a callback with setItemClickListener. A tap reports the row
 * index rather than the data, so the caller must map that index back to its own list.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.util.invokeOrNull

class CardloadCurrenciesAdapter: RecyclerView.Adapter<CardloadCurrenciesAdapterViewHolder>() {

    private var items:List<CardloadCurrenciesData> = arrayListOf()

    private var itemClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CardloadCurrenciesAdapterViewHolder, position: Int) {
        // If invokeOrNull yields null for this position, the row is left as it was and gets no new
        // click handler.
        val data = invokeOrNull { items[position] }

        data ?.let {
            holder.currencyTextView.text = data.label
            holder.currencyTextView.isSelected = data.selected
            holder.currencyTextView.setOnClickCallback {
                // The position is captured at bind time and the listener is read at click time, so
                // a listener set after binding still receives taps.
                itemClickListener?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardloadCurrenciesAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CardloadCurrenciesAdapterViewHolder(inflater.inflate(R.layout.cell_buy_sell_currencies, parent, false))
    }

    fun setCurrencies(currencies: List<CardloadCurrenciesData>) {
        items = currencies
        // Every row is rebound after the swap, since the adapter does not diff the old list
        // against the new one.
        notifyDataSetChanged()
    }

    fun setItemClickListener(onClickListener: ((Int) -> Unit)?) {
        itemClickListener = onClickListener
    }
}
