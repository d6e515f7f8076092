/*
 * Holds the rows of the pending-transactions list and binds each one to a cell that shows either a
 * tip or a transaction. appendItems removes a trailing spinner or tip row, adds the new page, and
 * adds a tip row when all data is loaded. A full redraw is then requested through
 * notifyDataSetChanged.
 */
package com.calvetia.calvetia.transaction.pending.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.strikeThrough
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem
import com.calvetia.calvetia.util.invokeOrNull

class PendingTransactionsAdapter(
    private val clickCallback: (item: PendingTransactionsAdapterItem) -> Unit
) : RecyclerView.Adapter<PendingTransactionsViewHolder>() {

    /**
     * This list is kept separate from the presenter's own list, and holds the extra spinner and
     * tip rows.
     */
    private val items = ArrayList<PendingTransactionsAdapterItem>()

    override fun getItemCount(): Int = items.size

    fun appendItems(items: List<PendingTransactionsAdapterItem>, allDataLoaded: Boolean) {
        // The order matters: the spinner is checked first and the tip second. So [rows, tip] loses
        // its tip here and gets one back at the end only if allDataLoaded is still true.
        if (this.items.isNotEmpty()) {
            // remove loading spinner
            if (this.items.last().showAsLoading) {
                this.items.remove(this.items.last())
            }

            // remove tip
            if (this.items.last().showTip) {
                this.items.remove(this.items.last())
            }
        }

        this.items += items
        if (allDataLoaded) {
            // When the end is reached, the tip row is always the last row.
            this.items += PendingTransactionsAdapterItem(showTip = true)
        }

        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
    }

    override fun onBindViewHolder(holder: PendingTransactionsViewHolder, position: Int) {
        val item = invokeOrNull { items[position] } ?: return

        // A tip row hides the transaction section entirely, so none of its fields are bound.
        if (item.showTip) {
            holder.tipsLayout.visibility = View.VISIBLE
            holder.transactionLayout.visibility = View.GONE
        } else {
            holder.tipsLayout.visibility = View.GONE
            holder.transactionLayout.visibility = View.VISIBLE
            holder.mainLayout.visibility = View.VISIBLE
            holder.headerLayout.visibility = View.GONE

            // Rows marked as loading show the progress bar inside the transaction section.
            holder.loadingBar.visibility = if (item.showAsLoading) View.VISIBLE else View.GONE
            holder.bottomAmountHolder.text = item.amount
            holder.topAmountHolder.text = item.amountDefault
            holder.dateTextView.text = item.dateFormatted
            holder.descriptionTextView.text = item.description

            // The click callback receives the item bound at this point.
            holder.cell.setOnClickCallback {
                clickCallback.invoke(item)
            }

            // Both amount views get the strike-through when the item is flagged.
            if (item.strikeThrough) {
                holder.bottomAmountHolder.strikeThrough()
                holder.topAmountHolder.strikeThrough()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingTransactionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_pending_transactions, parent, false)
        return PendingTransactionsViewHolder(itemView = view)
    }
}
