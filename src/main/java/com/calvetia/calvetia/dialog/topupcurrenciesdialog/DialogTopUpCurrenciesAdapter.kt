/*
 * Binds each string to a row and marks the row whose index equals selectedPosition, so an
 * out-of-range index marks none. Every row gets a click handler that passes its own position to
 * callback.
 */
package com.calvetia.calvetia.dialog.topupcurrenciesdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class DialogTopUpCurrenciesAdapter(
    private val items: List<String>,
    private val selectedPosition: Int,
    private val callback: (itemPosition: Int) -> Unit) :
    RecyclerView.Adapter<DialogTopUpViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DialogTopUpViewHolder, position: Int) {
        // The position is captured when the row is bound.
        holder.bind(items[position], position == selectedPosition) { callback(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogTopUpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.account_header_row, parent, false)
        return DialogTopUpViewHolder(view)
    }

    init {
        notifyDataSetChanged()
    }
}
