/*
 * Shows a withdrawal review screen with the amount, a label naming the currency and pre-built
 * detail lines, plus a confirm button and a back arrow. newInstance packs the arguments into a
 * Bundle, and the constructor reads them back into fields. onCreateView passes those fields to a
 * new presenter, and the presenter then fills the screen through showAmount and showDetails.
 */
package com.calvetia.calvetia.withdrawal.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.util.KeyboardUtil
import java.util.ArrayList
import java.util.HashMap

class WithdrawalReviewController(bundle: Bundle) : BaseController(bundle), WithdrawalReviewView {

    companion object {
        private const val KEY_AMOUNT = "KEY_AMOUNT"
        private const val KEY_CURRENCY = "KEY_CURRENCY"
        private const val KEY_FIELDS = "KEY_FIELDS"
        private const val KEY_REQUEST_FIELDS = "KEY_REQUEST_FIELDS"

        private val TAG = WithdrawalReviewController::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(
            amount: String?,
            currency: CurrencyType,
            fields: List<String>,
            requestFields: HashMap<String, String>
        ): WithdrawalReviewController {
            // The currency is stored as its code string and rebuilt into a CurrencyType when read
            // back. The request map is stored as a Serializable.
            val bundle = Bundle()
            bundle.putSerializable(KEY_REQUEST_FIELDS, requestFields)
            bundle.putString(KEY_AMOUNT, amount)
            bundle.putString(KEY_CURRENCY, currency.getCode())
            // putStringArrayList takes only an ArrayList, so a fields list of any other List type
            // is not written to the bundle.
            if (fields is ArrayList<String>) {
                bundle.putStringArrayList(KEY_FIELDS, fields)
            }
            return WithdrawalReviewController(bundle)
        }
    }

    private val amount = bundle.getString(KEY_AMOUNT)
    /**
     * Falls back to the default currency's code when the bundle has no currency entry.
     */
    private val currency = CurrencyType(
        bundle.getString(KEY_CURRENCY) ?: CurrencyType.DEFAULT.getCode()
    )
    private val fields = bundle.getSerializable(KEY_FIELDS) as List<String>
    private val requestFields = bundle.getSerializable(KEY_REQUEST_FIELDS) as HashMap<String, String>

    /**
     * Recreated on every onCreateView, so each inflated view gets its own presenter.
     */
    private lateinit var presenter: WithdrawalReviewPresenter
    lateinit var context: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_withdrawal_summary, container, false)

        // A missing amount becomes an empty string, because the presenter takes a non-null amount.
        presenter = WithdrawalReviewPresenteCreator.create(
            this,
            router,
            amount = amount ?: "",
            currency = currency,
            fields = fields,
            requestFields = requestFields
        )
        view.findViewById<TextView>(R.id.fromLabel).text = String.format(
            view.context.getString(R.string.page_withdrawal_review_from_label), currency.getCode()
        )

        setClickListeners(view)

        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the amount and details are drawn again each time the view comes
        // back. The presenter already exists here because onCreateView creates it first.
        presenter.renderDetails()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the presenter's view reference, so any later calls into this presenter reach no
        // screen.
        presenter.destroy()
    }

    private fun setClickListeners(view: View) {
        view.findViewById<Button>(R.id.confirmButton).setOnClickListener {
            presenter.confirm()
        }

        // The back arrow hides the keyboard, then pops the router's stack down to its root.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationClickListener {
            KeyboardUtil.hideKeyboard(activity)
            router.popToRoot()
        }
    }

    override fun showAmount(amount: String) {
        // The amount is formatted with this controller's currency. The null checks make this do
        // nothing while no view is attached.
        view?.findViewById<TextView>(R.id.amountText)?.text = amount.formatCurrencyType(currency)
    }

    override fun showDetails(details: String) {
        view?.findViewById<TextView>(R.id.detailsText)?.text = details
    }
}
