/*
 * Looks up every child view of a pending-transaction cell once, when the holder is created. This
 * lets the adapter set text, visibility and click handling during binding without searching again.
 * A single layout holds both the tip section and the transaction section. The adapter shows one of
 * them and hides the other.
 */
package com.calvetia.calvetia.transaction.pending.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R

class PendingTransactionsViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    val transactionLayout: ConstraintLayout = itemView.findViewById(R.id.transactionLayout)
    val tipsLayout: ConstraintLayout = itemView.findViewById(R.id.tipsLayout)
    /**
     * The adapter hides this header on every transaction row.
     */
    val headerLayout: ConstraintLayout = itemView.findViewById(R.id.headerLayout)
    val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainLayout)
    val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
    val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
    val topAmountHolder: TextView = itemView.findViewById(R.id.topAmountHolder)
    val bottomAmountHolder: TextView = itemView.findViewById(R.id.bottomAmountHolder)
    val loadingBar: ProgressBar = itemView.findViewById(R.id.loadingBar)
    /**
     * The adapter attaches the row's click callback to this view.
     */
    val cell: ConstraintLayout = itemView.findViewById(R.id.cell)
}
