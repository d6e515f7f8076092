/*
 * Binds a mixed list of send-screen rows (contacts, recipients, headers, launchers and a
 * permission-denied notice) into a RecyclerView where every row uses one inflated cell. Callers
 * pass the rows to setItems, which replaces the stored list and redraws everything. Each bind
 * hides every section of the recycled cell, then shows and fills only the section matching the
 * item's type and routes the tap to clickCallback with that item.
 */
package com.calvetia.calvetia.send.recipient.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.send.recipient.list.models.ContactAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.HeaderAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.LauncherAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.PermissionDeniedNotice
import com.calvetia.calvetia.send.recipient.list.models.RecipientAdapterItem
import com.calvetia.calvetia.send.recipient.list.models.SendAdapterItem
import com.calvetia.calvetia.util.invokeOrNull

/**
 * clickCallback receives the bound item itself, so the caller tells tap targets apart by the
 * item's type.
 */
class SendAdapter(

    private val clickCallback: (item: SendAdapterItem) -> Unit

) : RecyclerView.Adapter<SendViewHolder>() {

    /**
     * A recycled holder may still show the section of the item it last held, so every bind starts
     * here; an item of any type not matched below leaves the cell blank.
     */
    private fun hideAllLayouts(holder: SendViewHolder) {
        holder.launcherLayout.setGone()
        holder.headerLayout.setGone()
        holder.recipientLayout.setGone()
        holder.contactLayout.setGone()
        holder.permissionDeniedLayout.setGone()
    }

    /**
     * Held as Any, so only the five types handled in onBindViewHolder produce visible rows.
     */
    private var items = arrayListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        // The item is read through invokeOrNull, and nothing is rebound when that yields null.
        invokeOrNull { items[position] }?.let { item ->
            hideAllLayouts(holder)
            when (item) {
                is ContactAdapterItem -> {
                    holder.contactNameTextView.text = item.name
                    holder.contactEmailTextView.text = item.email
                    holder.contactGlintUserIndicator.setGone()
                    holder.transparentOverlayImageView2.setGone()
                    holder.cellLayout.setOnClickCallback { clickCallback(item) }
                    holder.contactLayout.setVisible()
                }
                is RecipientAdapterItem -> {
                    holder.displayNameTextView.text = item.displayName
                    holder.handleTextView.text = item.handle
                    // Disabled recipients get the overlay and a no-op handler, which also replaces
                    // any handler left from the holder's previous item.
                    if (item.enabled) {
                        holder.glintUserIndicator.setVisible()
                        holder.transparentOverlayImageView.setGone()
                        holder.cellLayout.setOnClickCallback { clickCallback(item) }
                    } else {
                        holder.glintUserIndicator.setInvisible()
                        holder.transparentOverlayImageView.setVisible()
                        holder.cellLayout.setOnClickCallback { }
                    }
                    holder.recipientLayout.setVisible()
                }
                is HeaderAdapterItem -> {
                    holder.headerTextView.text = item.title
                    holder.cellLayout.setOnClickCallback { clickCallback(item) }
                    holder.headerLayout.setVisible()
                }
                is LauncherAdapterItem -> {
                    holder.launcherTextView.text = item.title
                    // Launcher rows take the tap on the text view, not the cell, so the cell's
                    // handler is replaced with a no-op.
                    holder.cellLayout.setOnClickCallback { }
                    holder.launcherTextView.setOnClickCallback { clickCallback(item) }
                    holder.launcherLayout.setVisible()
                }
                is PermissionDeniedNotice -> {
                    // The notice has no text to fill; binding only wires the cell tap and shows
                    // its layout.
                    holder.cellLayout.setOnClickCallback { clickCallback(item) }
                    holder.permissionDeniedLayout.setVisible()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        // viewType is ignored: every row inflates cell_recipient, which carries all five sections.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_recipient, parent, false)
        return SendViewHolder(view)
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item change is computed.
     */
    fun setItems(items: List<Any>) {
        this.items = items as ArrayList<Any>
        notifyDataSetChanged()
    }
}
