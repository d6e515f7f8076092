/*
 * Holds the views of one transactions-history cell, found once when the holder is created so that
 * each bind can set them directly. The header layout and the main layout live in the same cell,
 * and the adapter shows one and hides the other.
 */
package com.calvetia.calvetia.transaction.history.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class TransactionsHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerLayout: ConstraintLayout = itemView.findViewById(R.id.a3)
    val pendingAmountHolder: TextView = itemView.findViewById(R.id.A4)
    val mainLayout: ConstraintLayout = itemView.findViewById(R.id.O3)
    val dateTextView: TextView = itemView.findViewById(R.id.y1)
    val descriptionTextView: TextView = itemView.findViewById(R.id.I1)
    val messageTextView: TextView = itemView.findViewById(R.id.Y3)
    val topAmountHolder: TextView = itemView.findViewById(R.id.g6)
    val bottomAmountHolder: TextView = itemView.findViewById(R.id.K)
    val loadingBar: ProgressBar = itemView.findViewById(R.id.A3)
    /**
     * This is the view whose background and click callback the adapter replaces on every bind.
     */
    val cell: ConstraintLayout = itemView.findViewById(R.id.x0)
}
