/*
 * Shows currency labels in a RecyclerView, marks the selected entries and reports taps by
 * position. The list and the click callback are both set from outside. setCurrencies replaces the
 * whole list and redraws every row. Each bound row reads the current callback only when it is
 * tapped.
 */
package com.calvetia.calvetia.exchange.buysell.currenciesadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.util.invokeOrNull

class BuySellCurrenciesAdapter :
    RecyclerView.Adapter<BuySellCurrenciesAdapterViewHolder>() {

    private var currencies: List<BuySellCurrenciesData> = ArrayList()
    private var onClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int =
        currencies.size

    override fun onBindViewHolder(holder: BuySellCurrenciesAdapterViewHolder, position: Int) {
        // The item lookup is wrapped in invokeOrNull, and the row is filled only when it yields a
        // value.
        invokeOrNull { currencies[position] }
            ?.run {
                holder.currencyTextView.text = label
                holder.currencyTextView.isSelected = selected
                // The lambda reads onClickListener at tap time, so a listener set after binding
                // still receives clicks, while position is the value captured at bind time.
                holder.currencyTextView.setOnClickCallback { onClickListener?.invoke(position) }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BuySellCurrenciesAdapterViewHolder {
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cell_buy_sell_currencies, parent, false)

        return BuySellCurrenciesAdapterViewHolder(itemView)
    }

    fun setCurrencies(currencies: List<BuySellCurrenciesData>) {
        this.currencies = currencies
        // notifyDataSetChanged rebinds every row, since no difference between the old and new
        // lists is computed.
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }
}
