/*
 * Shows a list of currency strings in a dialog and reports the position of the tapped row.
 * newInstance writes the data, the selected position and the callback straight into fields, not
 * into arguments. onCreate closes a fragment whose data was never set, such as one the system
 * rebuilt with the no-arg constructor. Tapping a row closes the dialog and passes that row's
 * position to the callback. The confirm button only closes the dialog.
 */
package com.calvetia.calvetia.dialog.topupcurrenciesdialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class DialogTopUpCurrencies : DialogFragment() {
    companion object {
        /**
         * Built from the class's simple name, for finding the dialog in a fragment manager.
         */
        private val TAG = DialogTopUpCurrencies::class.java.simpleName

        fun getTag() = TAG

        fun newInstance(data: List<String>, selectedItemPosition: Int, callback: (position: Int) -> Unit): DialogTopUpCurrencies {
            val currencies = DialogTopUpCurrencies()
            currencies.data = data
            currencies.selectedPosition = selectedItemPosition
            currencies.callback = callback
            return currencies
        }
    }

    /**
     * Set only by newInstance; a fragment built any other way closes in onCreate.
     */
    private lateinit var callback: (position: Int) -> Unit
    private lateinit var data: List<String>
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::data.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.dialog_topup_currencies, container, false)
        // dismiss runs before the callback, so the dialog is already closing when the caller
        // reacts.
        val listener = { position:Int ->
            dismiss()
            callback(position)
        }
        val adapter = DialogTopUpCurrenciesAdapter(data, selectedPosition, listener)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.items)

        recyclerView?.adapter = adapter

        // Closes without calling the callback, so the caller hears nothing when the user confirms
        // without picking.
        view?.findViewById<Button>(R.id.confirm_btn).setOnClickCallback {
            dismiss()
        }

        return view
    }
}
