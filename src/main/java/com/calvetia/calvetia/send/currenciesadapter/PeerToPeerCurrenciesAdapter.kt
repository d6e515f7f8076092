/*
 * RecyclerView adapter for the list of selectable currency cells. setCurrencies swaps the backing
 * list and redraws every row. Each bound cell shows its label, reflects its selected flag and
 * reports its position through the listener set by setOnClickListener.
 */
package com.calvetia.calvetia.send.currenciesadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.util.invokeOrNull

class PeerToPeerCurrenciesAdapter : RecyclerView.Adapter<PeerToPeerCurrenciesAdapterViewHolder>() {

    private var onClickListener: ((position: Int) -> Unit)? = null
    private var currencies: MutableList<PeerToPeerCurrenciesData> = mutableListOf()

    override fun getItemCount() = currencies.size

    override fun onBindViewHolder(holder: PeerToPeerCurrenciesAdapterViewHolder, position: Int) {
        // When invokeOrNull yields null, binding is skipped and the holder keeps its earlier
        // contents.
        invokeOrNull { currencies[position] }?.let { peerToPeerCurrenciesData ->
            holder.currencyTextView.text = peerToPeerCurrenciesData.label
            holder.currencyTextView.isSelected = peerToPeerCurrenciesData.selected
            holder.currencyTextView.setOnClickCallback {
                // The position is captured at bind time; the listener is read at click time, so a
                // later setOnClickListener still takes effect.
                onClickListener?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PeerToPeerCurrenciesAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_buy_sell_currencies,
            parent,
            false
        )
        return PeerToPeerCurrenciesAdapterViewHolder(view)
    }

    fun setCurrencies(currencies: MutableList<PeerToPeerCurrenciesData>) {
        // The list is kept by reference, so later caller edits show only after another notify.
        this.currencies = currencies
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: ((position: Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }
}
