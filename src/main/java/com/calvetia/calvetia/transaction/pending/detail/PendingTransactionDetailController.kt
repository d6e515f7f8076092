package com.calvetia.calvetia.transaction.pending.detail

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.extension.strikeThrough
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem

/**
 * This class is used to show the details of a specific Transaction.
 */

class PendingTransactionDetailController : DialogFragment(), PendingTransactionDetailView {
    /**
     * Assigned only in newInstance; a fragment the system recreates without it closes in onCreate.
     */
    private lateinit var presenter: PendingTransactionDetailPresenter
    private lateinit var layoutInflater: LayoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::presenter.isInitialized) dismiss()
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar navigation button closes the dialog; a layout without R.id.toolbar simply
        // gets no handler.
        toolbar?.setNavigationOnClickListener {
            dismiss()
        }
    }

    companion object {
        private val className: String = PendingTransactionDetailController::class.java.simpleName
        fun newInstance(item: PendingTransactionsAdapterItem): PendingTransactionDetailController {
            val pendingTransactionDetailController = PendingTransactionDetailController()
            pendingTransactionDetailController.presenter = PendingTransactionDetailPresenterCreator.createPresenter(
                pendingTransactionDetailController, item
            )
            return pendingTransactionDetailController
        }
    }

    /**
     * This function will run removing the view
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter's reference to this view, so later presenter calls reach no
        // destroyed views.
        presenter.destroy()
    }

    /**
     * Sizes the dialog to 80% of the screen width and 60% of the screen height.
     * */
    override fun onStart() {
        super.onStart()
        // System resources give the full device display, not this window; for example, 1080x2400
        // pixels gives a 864x1440 dialog.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val height = (screenHeight * 0.6).toInt()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val width = (screenWidth * 0.8).toInt()
        // The dialog or its window can be null here, and then the safe calls skip the sizing.
        val window: Window? = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = height
        // Assigning the attributes back is what applies the new width and height to the window.
        window?.attributes = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        layoutInflater = inflater
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.controller_detail, container, false)
        setupToolbar(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the view, because every show method uses
        // requireView(), which throws when there is no view yet.
        presenter.showDetails()
    }

    /**
     * Shows the status of the transaction and makes its row visible.
     */
    override fun showStatus(statusHeader: String, status: String) {
        requireView().findViewById<TextView>(R.id.status_header).text = statusHeader
        requireView().findViewById<TextView>(R.id.status_value).text = status
        // This call is the only place the status row is made visible, so the row stays as the
        // layout sets it unless a status is sent.
        requireView().findViewById<View>(R.id.status_row).setVisible()
    }

    /**
     * Shows the amount of the transaction.
     * amountHeader - the title of the amount
     * amount - the value of the amount
     * amountDefault - the default value of the amount, hidden when null
     * strikeThrough - whether the amount is shown struck through
     */

    override fun showAmount(
        amountHeader: String,
        amount: String,
        amountDefault: String?,
        strikeThrough: Boolean
    ) {
        requireView().findViewById<TextView>(R.id.amount_value).text = amount
        requireView().findViewById<TextView>(R.id.amount_header).text = amountHeader
        // A null default hides its field entirely instead of showing empty text.
        if (amountDefault != null) {
            requireView().findViewById<TextView>(R.id.amount_default).text = amountDefault
        } else requireView().findViewById<View>(R.id.amount_default).setGone()
        if (strikeThrough) {
            requireView().findViewById<TextView>(R.id.amount_value).strikeThrough()
            requireView().findViewById<TextView>(R.id.amount_header).strikeThrough()
            requireView().findViewById<TextView>(R.id.amount_default).strikeThrough()
        }
    }

    /**
     * Shows the type of the transaction.
     */
    override fun showType(typeHeader: String, type: String) {
        requireView().findViewById<TextView>(R.id.type_header).text = typeHeader
        requireView().findViewById<TextView>(R.id.type_value).text = type
    }

    /**
     * Shows the date of the transaction.
     */
    override fun showDate(dateHeader: String, date: String) {
        requireView().findViewById<TextView>(R.id.date_header).text = dateHeader
        requireView().findViewById<TextView>(R.id.date_value).text = date
    }

    /**
     * Shows the message of the transaction and makes its row visible.
     */
    override fun showMessage(messageHeader: String, message: String) {
        requireView().findViewById<TextView>(R.id.message_header).text = messageHeader
        requireView().findViewById<TextView>(R.id.message_value).text = message
        // The message row is made visible only here, when a message is sent.
        requireView().findViewById<View>(R.id.message_row).setVisible()
    }

    /**
     * Shows the rate of the transaction and makes its row visible.
     */
    override fun showRate(rateHeader: String, rate: String) {
        requireView().findViewById<TextView>(R.id.rate_header).text = rateHeader
        requireView().findViewById<TextView>(R.id.rate_value).text = rate
        // The rate row is made visible only here, when a rate is sent.
        requireView().findViewById<View>(R.id.rate_row).setVisible()
    }

    /**
     * Shows the description of the transaction.
     */
    override fun showDescription(descriptionHeader: String, description: String) {
        requireView().findViewById<TextView>(R.id.description_header).text = descriptionHeader
        requireView().findViewById<TextView>(R.id.description_value).text = description
    }

    /**
     * Shows the fee of the transaction and makes its row visible.
     */
    override fun showFee(feeHeader: String, fee: String) {
        requireView().findViewById<TextView>(R.id.fee_header).text = feeHeader
        requireView().findViewById<TextView>(R.id.fee_value).text = fee
        // The fee row is made visible only here, when a fee is sent.
        requireView().findViewById<View>(R.id.fee_row).setVisible()
    }

}
