/*
 * Shows market summary rows in a RecyclerView and reports taps on a row to the callback given at
 * construction. Rows arrive through updateItems, which replaces the whole list and redraws
 * everything. onBindViewHolder fills each holder's texts, color, click handler and chart icon for
 * its position.
 */
package com.calvetia.calvetia.markets.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.markets.models.MarketsAdapterItem
import com.calvetia.calvetia.util.invokeOrNull

class MarketsAdapter(private val clickCallback: (MarketsAdapterItem) -> (Unit)) :
    RecyclerView.Adapter<MarketsViewHolder>() {

    private var adapterItems = arrayListOf<MarketsAdapterItem>()

    override fun getItemCount() = adapterItems.size

    override fun onBindViewHolder(holder: MarketsViewHolder, position: Int) {
        // Binding is skipped when invokeOrNull gives null for the position.
        invokeOrNull {
            adapterItems[position]
        }?.also { item ->
            if (item.currency == "GGM") {
                holder.applyTextColor()
                holder.currencyNameTextView.text = item.displayName
                holder.rateDescriptionTextView.text = item.rateDescription
                holder.rateTextView.text = item.rate
                holder.cell.setOnClickCallback {
                    clickCallback.invoke(item)
                }
            } else {
                holder.resetTextColor()
                holder.currencyNameTextView.text = item.displayName
                holder.rateDescriptionTextView.text = item.rateDescription
                holder.rateTextView.text = item.rate
                holder.cell.setOnClickCallback {
                    clickCallback.invoke(item)
                }
            }
            if (item.detailAvailable) {
                holder.chartClickableImageView.setVisible()
            } else {
                holder.chartClickableImageView.setInvisible()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_market_summary_item, parent, false)
        return MarketsViewHolder(v)
    }

    fun updateItems(items: List<MarketsAdapterItem>) {
        // The cast keeps the caller's list object rather than copying it.
        adapterItems = items as ArrayList<MarketsAdapterItem>
        notifyDataSetChanged()
    }
}
