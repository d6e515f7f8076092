/*
 * Shows SearchData rows in a RecyclerView, each row inflated as a single TextView with an optional
 * drawable at its start. Tapping a row reports the bound SearchData to the DataInteraction given
 * at construction. The items list is public and can be replaced, so the caller swaps it and must
 * then notify the adapter itself.
 */
package com.calvetia.calvetia.commonui.searchabledialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.local.model.CountryItem

internal class Adapter(
    data: List<SearchData>,
    private val dataInteraction: DataInteraction
) : RecyclerView.Adapter<Adapter.MyViewHolder>() {

    var items: List<SearchData> = data

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        // The click lambda ignores the CountryItem it receives and reports the whole bound item
        // instead.
        holder.bind(item) { dataInteraction.onItemSelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The layout root must be a TextView, or the cast throws ClassCastException.
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.m_countryitem,
                parent,
                false
            ) as TextView
        )
    }

    class MyViewHolder(private val label: TextView) : RecyclerView.ViewHolder(label) {
        private fun dispatchClick(
            click: (countryItem: CountryItem) -> Unit,
            item: SearchData,
            view: View
        ) {
            click(item.countryItem)
        }

        fun bind(item: SearchData, click: (countryItem: CountryItem) -> Unit) {
            label?.apply {
                item.drawable?.let {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, it),
                        null, null, null)
                }
                text = item.displayText
                // The listener is set again on every bind, so a recycled row reports the item it
                // shows now.
                setOnClickListener { view: View -> dispatchClick(click, item, view) }
            }
        }
    }
}
