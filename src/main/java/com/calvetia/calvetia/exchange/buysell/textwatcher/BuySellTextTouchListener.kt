/*
 * On each touch-down on a text field, passes the field's current text and side to the presenter,
 * then asks the view to highlight that field.
 */
package com.calvetia.calvetia.exchange.buysell.textwatcher

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calvetia.calvetia.exchange.buysell.BuySellPresenter
import com.calvetia.calvetia.exchange.buysell.BuySellView

class BuySellTextTouchListener(
    private val presenter: BuySellPresenter,
    private val controller: BuySellView,
    private val isSource: Boolean
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is handled, so one tap reports once rather than on every move or up
        // event.
        if (event?.action == MotionEvent.ACTION_DOWN && view is TextView) {
            presenter.onTextFieldTouched(
                view.text.toString(),
                isSource
            )
            controller.showSelectedField(view)
        }
        // Returning false leaves the event unconsumed, so the field still handles it normally, for
        // example to take focus.
        return false
    }
}
