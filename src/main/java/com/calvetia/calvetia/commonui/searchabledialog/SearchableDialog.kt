/*
 * Dialog fragment that shows a search field above a RecyclerView fed by Adapter. Typing replaces
 * the list with the result of filter, or with the full data when the input is blank. Tapping a row
 * forwards it to the caller's DataInteraction and then dismisses the dialog. The Cancel button
 * cancels the dialog, and its text is tinted once the dialog is shown.
 */
package com.calvetia.calvetia.commonui.searchabledialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback

/**
 * configure must be called before the dialog is created; one the system recreates without it
 * closes.
 */
class SearchableDialog : DialogFragment() {

    private lateinit var data: List<SearchData>
    private lateinit var filter: (String) -> List<SearchData>
    private lateinit var dataInteraction: DataInteraction
    private lateinit var adapter: Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::data.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
            ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.d_country_search, null)

        val editText: EditText = dialogView.findViewById(R.id.dialogSearchInput)

        // This callback reads adapter only when the text changes, which happens after the
        // assignment below.
        editText.addTextChangedCallback { value: String ->
            val newItems = if (value.trim().isBlank()) {
                data
            } else {
                filter.invoke(value)
            }
            adapter.items = newItems
            // The list is replaced as a whole, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
        adapter = Adapter(data,
            object : DataInteraction {
                override fun onItemSelected(item: SearchData) {
                    dataInteraction.onItemSelected(item)
                    // The caller is notified before the dialog closes.
                    dialog?.dismiss()
                }
            })
        dialogView.findViewById<RecyclerView>(R.id.dialogSearchList).apply {
            layoutManager = LinearLayoutManager(dialogView.context)
            // The label is needed because inside apply, a bare "adapter" would mean the
            // RecyclerView's own property.
            adapter = this@SearchableDialog.adapter
        }
        builder.setView(dialogView)
            .setNegativeButton(R.string.cancel) { dialogInterface, which -> cancelDialog(dialogInterface, which) }

        // Create the AlertDialog object and return it
        val alertDialog = builder.create()
        // getButton returns the button only once the dialog is shown, so the tint is applied in
        // the show listener.
        alertDialog.setOnShowListener { tintNegativeButton(alertDialog, activity, it) }
        return alertDialog
    }

    private fun cancelDialog(dialogInterface: DialogInterface, which: Int) {
        dialog?.cancel()
    }

    private fun tintNegativeButton(
        alertDialog: AlertDialog,
        activity: FragmentActivity,
        dialogInterface: DialogInterface
    ) {
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.camper_grey))
    }

    /**
     * Values are held in memory only and are not saved, so a recreated fragment has them unset
     * and closes in onCreate.
     */
    fun configure(
        data: List<SearchData>,
        filter: (String) -> List<SearchData>,
        dataInteraction: DataInteraction
    ) {
        this.data = data
        this.filter = filter
        this.dataInteraction = dataInteraction
    }


}
