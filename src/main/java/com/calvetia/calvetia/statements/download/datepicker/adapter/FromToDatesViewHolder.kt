/*
 * Holds the two views a from/to date row needs, looked up once per inflated row so the adapter can
 * rebind them without further lookups.
 */
package com.calvetia.calvetia.statements.download.datepicker.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R

class FromToDatesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val displayText: TextView = itemView.findViewById(R.id.displayText)
    val cell: View = itemView.findViewById<ConstraintLayout>(R.id.cell)
}
