/*
 * Looks up, once per inflated cell, every view that SendAdapter shows, hides, fills or attaches
 * tap handlers to while binding a row.
 */
package com.calvetia.calvetia.send.recipient.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R

/**
 * Every holder contains all five section layouts, so any item type can be bound to any holder.
 */
class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The whole row; most rows put their tap handler here, and each bind replaces it.
     */
    val cellLayout: ConstraintLayout = itemView.findViewById(R.id.cell)

    /**
     * After a bind, at most one of these sections is visible.
     */
    val launcherLayout: ConstraintLayout = itemView.findViewById(R.id.launcherLayout)
    val headerLayout: ConstraintLayout = itemView.findViewById(R.id.headerLayout)
    val recipientLayout: ConstraintLayout = itemView.findViewById(R.id.recipientLayout)
    val contactLayout: ConstraintLayout = itemView.findViewById(R.id.contactLayout)
    val permissionDeniedLayout: ConstraintLayout = itemView.findViewById(R.id.permissionDeniedLayout)

    /**
     * Filled and toggled by the launcher, header and recipient branches of the bind.
     */
    val launcherTextView: TextView = itemView.findViewById(R.id.launcherTextView)
    val headerTextView: TextView = itemView.findViewById(R.id.headerTextView)
    val displayNameTextView: TextView = itemView.findViewById(R.id.displayNameTextView)
    val handleTextView: TextView = itemView.findViewById(R.id.handleTextView)
    val glintUserIndicator: ImageView = itemView.findViewById(R.id.glintUserIndicator)
    val transparentOverlayImageView: ImageView = itemView.findViewById(R.id.transparentOverlayImageView)

    /**
     * Used only by contact rows, whose indicator and overlay are always hidden.
     */
    val contactNameTextView: TextView = itemView.findViewById(R.id.contactNameTextView)
    val contactEmailTextView: TextView = itemView.findViewById(R.id.contactEmailTextView)
    val contactGlintUserIndicator: ImageView = itemView.findViewById(R.id.contactGlintUserIndicator)
    val transparentOverlayImageView2: ImageView = itemView.findViewById(R.id.transparentOverlayImageView)
}
