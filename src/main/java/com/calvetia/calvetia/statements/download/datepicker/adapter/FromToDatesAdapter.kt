/*
 * Binds a list of FromToDate entries to rows of cell_from_to_date. Each row shows its entry's
 * display text, and a tap is reported to the caller as the row's adapter position, not as the
 * item.
 */
package com.calvetia.calvetia.statements.download.datepicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.remote.model.statements.FromToDate

class FromToDatesAdapter(
    private val items: List<FromToDate>,
    private val clickCallback: (Int) -> Unit
) : RecyclerView.Adapter<FromToDatesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FromToDatesViewHolder =
        FromToDatesViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cell_from_to_date, parent, false)
        )

    override fun onBindViewHolder(holder: FromToDatesViewHolder, position: Int) {
        holder.displayText.text = items[position].display

        // The callback gets the position captured at bind time, so the caller must index into the
        // same list it passed in to find the tapped entry.
        holder.cell.setOnClickCallback { clickCallback.invoke(position) }
    }

    override fun getItemCount() = items.size
}
