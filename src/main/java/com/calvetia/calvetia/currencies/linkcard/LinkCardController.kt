/*
 * Shows a payment card's details beside a two-column grid of accounts, and lets the user pick a
 * currency to link to the card. Arguments arrive in the Bundle built by newInstance. onCreateView
 * injects the services and creates the presenter and the adapter. onAttach starts the presenter,
 * which fills the screen through the LinkCardView methods. presenter and linkAdapterView are
 * lateinit, so onCreateView must run before onAttach, onConfirmClick or onDestroyView.
 */
package com.calvetia.calvetia.currencies.linkcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.currencies.linkcard.adapter.LinkAdapter
import com.calvetia.calvetia.currencies.linkcard.adapter.LinkAdapterView
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import kotlinx.android.synthetic.main.controller_link_card.view.*
import javax.inject.Inject

class LinkCardController(private val bundle: Bundle) : BaseController(bundle), LinkCardView {

    private lateinit var presenter: LinkCardPresenter
    /**
     * This is the same LinkAdapter that backs the grid, held through its LinkAdapterView interface
     * so the controller can read the selection and later clear it.
     */
    private lateinit var linkAdapterView: LinkAdapterView

    @Inject
    lateinit var cardScreensDataService: CardScreensDataService

    @Inject
    lateinit var currencyService: CurrencyService

    private fun setupAccountList(
        view: View?,
        accounts: List<AccountResponse>,
        linkedCurrency: Currency,
        paymentInstrument: PaymentInstrumentResponse
    ) {
        // The adapter gets the same linked currency and instrument as the presenter, so both start
        // from the card's current currency.
        val linkAdapter = LinkAdapter(null, accounts, linkedCurrency, paymentInstrument)
        view?.recycler_list?.layoutManager = GridLayoutManager(view?.context, 2, GridLayoutManager.VERTICAL, false)
        view?.recycler_list?.adapter = linkAdapter
        // Kept so onAttach, onConfirmClick and onDestroyView can reach the adapter without going
        // through the RecyclerView.
        linkAdapterView = linkAdapter
    }

    private fun bindButtons(view: View?) {
        view?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        view?.confirm?.setOnClickListener { onConfirmClick(it) }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        // Currency and balance come from the adapter's selection at click time, not from the
        // card's linked currency.
        presenter.confirm(linkAdapterView.getSelectedCurrency(), linkAdapterView.getBalance())
    }

    override fun setExpiryDate(expiryDate: String) {
        view?.card_view?.setExpiryDate(expiryDate)
    }

    override fun setDescription(description: String) {
        view?.text_description?.text = description
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter fills the description, currency label and card fields before the adapter
        // is handed this view.
        presenter.start()
        linkAdapterView.setCardView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_link_card, container, false)
        // The key must match the one written in newInstance; a missing list gives an empty grid.
        val accounts: List<AccountResponse> = (bundle.getParcelableArrayList<AccountResponse>("ACCOUNTS") as
                ArrayList<AccountResponse>?) ?: kotlin.collections.ArrayList()
        // Without an instrument in the bundle, the default instrument is used, so linkedCurrency
        // below always has a source.
        val paymentInstrument = bundle.getParcelable<PaymentInstrumentResponse>("PAYMENT_INSTRUMENTS") ?:
        PaymentInstrumentResponse.getDefaultPaymentInstrument()
        val linkedCurrency : Currency = paymentInstrument.info.currency
        presenter = LinkCardPresenterCreator.createPresenter(
            this, router, cardScreensDataService, currencyService, linkedCurrency, paymentInstrument
        )
        bindButtons(view)
        setupAccountList(view, accounts, linkedCurrency, paymentInstrument)
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // destroy drops the presenter's view reference, so later presenter calls no longer touch
        // this controller's views.
        presenter.destroy()
        linkAdapterView.clearView()
    }

    override fun setValidFromDate(fromDate: String) {
        view?.card_view?.setValidFromDate(fromDate)
    }

    override fun setMaskedPan(maskedPan: String) {
        view?.card_view?.setNumber(maskedPan)
    }

    override fun onLinkCurrency(currency: String, confirmEnabled: Boolean) {
        // start calls this with the default false, so confirm stays disabled until a call passes
        // true.
        view?.confirm?.isEnabled = confirmEnabled
        view?.text_currency?.text = currency
    }

    companion object {
        val TAG: String = LinkCardController::class.java.simpleName

        /**
         * Builds the Bundle that onCreateView reads; the accounts are copied into an ArrayList
         * because putParcelableArrayList requires one.
         */
        fun newInstance(accounts: List<AccountResponse>, paymentInstrument: PaymentInstrumentResponse) : LinkCardController {
            val bundle = Bundle()
            val list = accounts.toCollection(ArrayList())
            bundle.putParcelableArrayList("ACCOUNTS", list)
            bundle.putParcelable("PAYMENT_INSTRUMENTS", paymentInstrument)
            return LinkCardController(bundle)
        }
    }

}
