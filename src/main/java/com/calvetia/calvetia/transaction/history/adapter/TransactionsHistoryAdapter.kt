/*
 * Shows a paged list of transaction-history rows in a RecyclerView, with an optional
 * pending-balance header at the top. appendItems removes a trailing loading placeholder, adds the
 * next page and redraws the whole list. For each position, onBindViewHolder turns one inflated
 * cell into either the header or a normal row by showing one of two layouts and hiding the other.
 * Taps on the header call pendingClickCallback, and taps on a row call clickCallback with that
 * row's item.
 */
package com.calvetia.calvetia.transaction.history.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.strikeThrough
import com.calvetia.calvetia.registration.address.county.CountyModule
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem
import com.calvetia.calvetia.util.invokeOrNull

class TransactionsHistoryAdapter(
    private var pendingCurrencyString: String,
    private val clickCallback: (TransactionsHistoryAdapterItem) -> Unit,
    private val pendingClickCallback: () -> Unit
) : RecyclerView.Adapter<TransactionsHistoryViewHolder>() {

    override fun getItemCount() = items.size

    private val items = arrayListOf<TransactionsHistoryAdapterItem>()

    /**
     * If the last held item is a loading placeholder, it is removed first, so only the new page's
     * own placeholder can remain at the end. For example, [A, B, loading] plus [C, loading]
     * becomes [A, B, C, loading]. At most one item is removed.
     */
    fun appendItems(items: List<TransactionsHistoryAdapterItem>) {
        if (this.items.isNotEmpty() && this.items.last().showAsLoading) {
            this.items.remove(this.items.last())
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
    }

    override fun onBindViewHolder(
        holder: TransactionsHistoryViewHolder,
        position: Int
    ) {
        // The header is shown only at position 0, and only when that first item has a non-empty
        // pendingBalance. In that case, none of that item's row fields are shown. Every cell uses
        // the same layout, so both branches set the background and the visibility of both layouts.
        // This keeps a recycled cell from keeping the other branch's look.
        if (position == 0 && items[0].pendingBalance.isNotEmpty()) {
            val pendingBalance = items[0].pendingBalance.formatCurrency(Currency(pendingCurrencyString), true)
            with(holder) {
                cell.background =
                    AppCompatResources.getDrawable(CountyModule.getAppContext(), 2131230847)
                mainLayout.visibility = View.GONE
                headerLayout.visibility = View.VISIBLE
                pendingAmountHolder.text = pendingBalance
                cell.setOnClickCallback { pendingClickCallback() }
            }
        } else {
            with(holder) {
                cell.background =
                    ColorDrawable(CountyModule.getAppContext().resources.getColor(2131099845))
                mainLayout.visibility = View.VISIBLE
                headerLayout.visibility = View.GONE
                // The lookup by position runs through invokeOrNull, and the row's views are filled
                // only when it returns an item.
                invokeOrNull {
                    items[position]
                }?.let { item ->
                    loadingBar.visibility = if (item.showAsLoading) View.VISIBLE else View.GONE
                    bottomAmountHolder.text = item.amount
                    topAmountHolder.text = item.amountDefault
                    dateTextView.text = item.dateFormatted
                    descriptionTextView.text = item.description
                    messageTextView.text = item.message
                    cell.setOnClickCallback { clickCallback(item) }
                    if (item.strikeThrough) {
                        bottomAmountHolder.strikeThrough()
                        topAmountHolder.strikeThrough()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionsHistoryViewHolder = TransactionsHistoryViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.cell_transactions_history,
                parent,
                false
            )
    )
}
