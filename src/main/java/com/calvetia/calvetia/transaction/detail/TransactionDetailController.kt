/*
 * Shows one transaction-history item in a dialog, with a presenter deciding which rows get filled.
 * The companion factory attaches the presenter before the fragment is shown. onViewCreated asks it
 * to load details, and it calls back into the show and set methods below, which write header-value
 * pairs into the inflated layout and reveal optional sections. onStart sizes the window, the
 * toolbar's navigation closes the dialog, and onDestroy tells the presenter to drop its view. Each
 * callback looks up views in the fragment's current view, so it must run between onCreateView and
 * view teardown.
 */
package com.calvetia.calvetia.transaction.detail

import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem

class TransactionDetailController : DialogFragment(), TransactionDetailView {

    /** static companion variables */
    companion object {
        val TAG: String = TransactionDetailController::class.java.simpleName

        /**
         * Wires a new controller to a presenter for the given item. The presenter is lateinit, so
         * an instance made without this factory, as the system recreates it, closes in onCreate.
         */
        fun create(item: TransactionsHistoryAdapterItem): TransactionDetailController {
            val controller = TransactionDetailController()
            controller.presenter = TransactionDetailPresenterCreator.createPresenter(controller, item)
            return controller
        }
    }

    private lateinit var presenter: TransactionDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::presenter.isInitialized) dismiss()
    }

    // Layout
    private var inflater: LayoutInflater? = null

    private fun setupToolbar(view: View) {
        // If the layout has no such toolbar the call does nothing; otherwise tapping its
        // navigation icon closes the dialog.
        view.findViewById<Toolbar>(R.id.P3)?.setNavigationOnClickListener { this.dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.popup_transaction_detail, container, false)
        setupToolbar(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Size the dialog to 80% of the screen width and 60% of its height
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.80).toInt()
        // These are whole-display metrics, so on a 1080 by 1920 pixel screen the dialog becomes
        // 864 by 1152 pixels.
        val height = (Resources.getSystem().displayMetrics.heightPixels * 0.60).toInt()
        val dialog = this.dialog
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = height
        // Assigning the attributes back is what applies the new width and height to the window.
        // This is done in onStart because the dialog's window exists by then.
        window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so every callback the presenter makes here finds the inflated
        // layout.
        presenter.loadDetails()
    }

    override fun showStatus(statusHeader: String, status: String) {
        view?.findViewById<TextView>(R.id.E5)!!.text = statusHeader
        view?.findViewById<TextView>(R.id.C5)!!.text = status
        // The section is made visible only here, and the presenter calls this only for a non-blank
        // status.
        view?.findViewById<View>(R.id.D5)?.setVisible()
    }

    override fun setAmount(amountHeader: String, amount: String, amountDefault: String?, strikeThrough: Boolean) {
        // Adds the strike-through flag to the paint of the amount, header and default-amount text
        // views.
        if (strikeThrough) {
            view?.findViewById<TextView>(R.id.n)!!.paintFlags =
                view?.findViewById<TextView>(R.id.n)!!.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
            view?.findViewById<TextView>(R.id.v)!!.paintFlags =
                view?.findViewById<TextView>(R.id.v)!!.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
            view?.findViewById<TextView>(R.id.s)!!.paintFlags =
                view?.findViewById<TextView>(R.id.s)!!.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
        }

        view?.findViewById<TextView>(R.id.n)!!.text = amount
        view?.findViewById<TextView>(R.id.v)!!.text = amountHeader

        // The presenter passes null when the item's default amount is blank, and that view is then
        // set to gone.
        if (amountDefault != null) {
            view?.findViewById<TextView>(R.id.s)!!.text = amountDefault
        } else {
            view?.findViewById<View>(R.id.s)?.setGone()
        }
    }

    /**
     * Type, date and description are filled on every load, so unlike the optional rows they change
     * no visibility.
     */
    override fun showType(typeHeader: String, type: String) {
        view?.findViewById<TextView>(R.id.R6)!!.text = typeHeader
        view?.findViewById<TextView>(R.id.Q6)!!.text = type
    }

    override fun showDate(dateHeader: String, date: String) {
        view?.findViewById<TextView>(R.id.z1)!!.text = dateHeader
        view?.findViewById<TextView>(R.id.w1)!!.text = date
    }

    override fun showMessage(messageHeader: String, message: String) {
        view?.findViewById<TextView>(R.id.Z3)!!.text = messageHeader
        view?.findViewById<TextView>(R.id.T3)!!.text = message
        // Reveals the message section, which is shown only when the item's message is non-blank.
        view?.findViewById<View>(R.id.W3)?.setVisible()
    }

    override fun showRate(rateHeader: String, rate: String) {
        view?.findViewById<TextView>(R.id.S4)!!.text = rateHeader
        view?.findViewById<TextView>(R.id.L4)!!.text = rate
        view?.findViewById<View>(R.id.Q4)?.setVisible()
    }

    override fun showDescription(descriptionHeader: String, description: String) {
        view?.findViewById<TextView>(R.id.J1)!!.text = descriptionHeader
        view?.findViewById<TextView>(R.id.H1)!!.text = description
    }

    override fun showFee(feeHeader: String, fee: String) {
        view?.findViewById<TextView>(R.id.F2)!!.text = feeHeader
        view?.findViewById<TextView>(R.id.C2)!!.text = fee
        // Reveals the fee section, which is reached only for a non-blank fee, like rate and status
        // above.
        view?.findViewById<View>(R.id.D2)?.setVisible()
    }

}
