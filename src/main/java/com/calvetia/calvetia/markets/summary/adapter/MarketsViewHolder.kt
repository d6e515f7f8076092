/*
 * Holds the views of one market summary cell, looked up once when the holder is created. It lets
 * the adapter switch the currency name between a fixed color and the layout's own colors.
 */
package com.calvetia.calvetia.markets.summary.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class MarketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cell: ConstraintLayout = itemView.findViewById(R.id.cell)
    val currencyNameTextView: TextView = itemView.findViewById(R.id.currencyNameTextView)
    val rateDescriptionTextView: TextView = itemView.findViewById(R.id.rateDescriptionTextView)
    val rateTextView: TextView = itemView.findViewById(R.id.rateTextView)
    val chartClickableImageView: ImageView = itemView.findViewById(R.id.chartClickableImageView)
    /**
     * Captured at construction, before applyTextColor can run, so it holds the layout's original
     * color state list.
     */
    private val defaultTextColors = currencyNameTextView.textColors

    fun applyTextColor() {
        this.currencyNameTextView.setTextColor(this.itemView.context.resources.getColor(2131099829))
    }

    /**
     * Gives the currency name back the layout's color, for a holder recolored by applyTextColor.
     */
    fun resetTextColor() {
        this.currencyNameTextView.setTextColor(defaultTextColors)
    }
}
