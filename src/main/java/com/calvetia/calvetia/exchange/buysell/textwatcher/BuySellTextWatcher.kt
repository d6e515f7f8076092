/*
 * Forwards edits of one amount field to the presenter. While the text changes, it reports the new
 * input for the source or destination side and also reports that side as touched. After the edit,
 * it requests a non-forced conversion refresh.
 */
package com.calvetia.calvetia.exchange.buysell.textwatcher

import android.text.Editable
import android.text.TextWatcher
import com.calvetia.calvetia.exchange.buysell.BuySellPresenter

class BuySellTextWatcher(
    private val presenter: BuySellPresenter,
    private val isSource: Boolean
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Android calls this after onTextChanged for the same edit, so the refresh runs once the
        // presenter has received the new input.
        presenter.refreshConversion(false)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (isSource) {
            presenter.onSourceInputChanged(text.toString())
        } else {
            presenter.onDestInputChanged(text.toString())
        }
        // Called on every change, not only on touch, so the presenter's remembered value follows
        // typing.
        presenter.onTextFieldTouched(
            text.toString(),
            isSource
        )
    }
}
