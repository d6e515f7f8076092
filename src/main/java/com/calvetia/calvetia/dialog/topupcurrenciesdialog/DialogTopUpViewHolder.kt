/*
 * Puts the text into text_type, sets its selected state and attaches the click handler to that
 * same view. Only taps on text_type trigger the callback, not taps on the rest of the row.
 */
package com.calvetia.calvetia.dialog.topupcurrenciesdialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class DialogTopUpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: String, isSelected: Boolean, clickCallback: () -> Unit) {
        itemView.findViewById<TextView>(R.id.text_type).text = item
        itemView.findViewById<TextView>(R.id.text_type).isSelected = isSelected
        itemView.findViewById<View>(R.id.text_type).setOnClickCallback(clickCallback)
    }
}
