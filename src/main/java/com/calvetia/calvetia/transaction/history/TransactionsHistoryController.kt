/*
 * Runs the transaction history screen for one account. The controller reads its arguments back
 * from the bundle built by create and injects services from MainActivity's component. It then
 * builds a presenter and list adapter, but only when input data is present. User events (top bar
 * items, swipe-to-refresh, scroll coming to rest, cell clicks, dialog results) go to the
 * presenter, which calls back through the TransactionsHistoryView methods to update the balance,
 * title, rate label, loading indicator and list. onAttach picks one of two top bar layouts from
 * the peer-to-peer flag.
 */
package com.calvetia.calvetia.transaction.history

import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.transaction.detail.TransactionDetailController
import com.calvetia.calvetia.transaction.history.adapter.TransactionsHistoryAdapter
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_transactions_history.view.*

class TransactionsHistoryController(bundle: Bundle) : BaseController(bundle), TransactionsHistoryView {
    companion object {
        private const val INPUT_DATA = "INPUT_DATA"
        private const val CLIENT_STATUS = "CLIENT_STATUS"
        private const val ACCOUNT_ID = "ACCOUNT_ID"
        private const val PEER_TO_PEER_ENABLED = "PEER_TO_PEER_ENABLED"
        private const val COUNTRY_OF_RESIDENCE = "COUNTRY_OF_RESIDENCE"
        /**
         * Packs all five arguments under the companion's keys, which the constructor's property
         * initialisers read back.
         */
        fun create(
            inputData: TransactionInputData,
            clientStatus: ClientStatus,
            accountId: String,
            peerToPeerEnabled: Boolean,
            countryOfResidence: String
        ): BaseController {
            val args = Bundle().also {
                it.putParcelable(INPUT_DATA, inputData)
                it.putParcelable(CLIENT_STATUS, clientStatus)
                it.putString(ACCOUNT_ID, accountId)
                it.putBoolean(PEER_TO_PEER_ENABLED, peerToPeerEnabled)
                it.putString(COUNTRY_OF_RESIDENCE, countryOfResidence)
            }
            return TransactionsHistoryController(args)
        }
    }

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var redirectService: RedirectService

    private lateinit var presenter: TransactionsHistoryPresenter
    private lateinit var adapter: TransactionsHistoryAdapter
    // Read as a plain Parcelable and safe-cast, so a missing value or one of another type gives
    // null, and onCreateView then creates no presenter, adapter or listeners.
    private val inputData: TransactionInputData? = bundle.getParcelable<Parcelable>(INPUT_DATA) as? TransactionInputData
    // Falls back to PROVISIONAL when the bundle has no client status; this value is what
    // onTopUpClicked receives.
    private val clientStatus = bundle.getParcelable<ClientStatus>(CLIENT_STATUS) ?: ClientStatus.PROVISIONAL
    // May be null; createPresenter passes an empty string in its place.
    private val accountId = bundle.getString(ACCOUNT_ID)
    // getBoolean gives false when the key is absent, which selects the standard top bar in
    // onAttach.
    private val peerToPeerEnabled = bundle.getBoolean(PEER_TO_PEER_ENABLED)
    // May be null; the send menu items pass an empty string in its place.
    private val countryOfResidence = bundle.getString(COUNTRY_OF_RESIDENCE)
    private var progressTranslationY: Float = 0.0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_transactions_history, container, false)
        progressTranslationY = view.findViewById<ProgressBar>(R.id.loadingProgressBar).translationY
        inputData?.let {
            // The presenter has to exist before the adapter is built, since
            // presenter::onCellClicked and presenter::onPendingClicked are bound to that instance
            // immediately.
            createPresenter(it)
            setUpListeners(view)
            adapter = TransactionsHistoryAdapter(
                pendingCurrencyString = it.currencyCode,
                clickCallback = presenter::onCellClicked,
                pendingClickCallback = presenter::onPendingClicked
            )
            with(view) {
                // Reports to the presenter only when a scroll comes to rest (SCROLL_STATE_IDLE),
                // not while dragging or settling.
                transactionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            presenter.onScrollIdle()
                        }
                    }
                })
                transactionsList.adapter = adapter
            }
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // presenter is only initialised when input data was present, so this check avoids reading
        // an uninitialised lateinit property.
        if (::presenter.isInitialized) presenter.onViewAttached()
        if (peerToPeerEnabled) showPeerToPeerTopBar() else showStandardTopBar()
    }

    private fun setUpListeners(view: View) {
        view.topBar.setNavigationClickListener { activity?.onBackPressed() }
        // Both send ids lead to the same presenter call; any other menu id is ignored.
        view.top_bar.itemClickListener = {
            when (it) {
                R.id.menu_item_top_up -> presenter.onTopUpClicked(clientStatus)
                R.id.menu_item_send, R.id.menu_item_action_send ->
                    presenter.onSendClicked(peerToPeerEnabled, countryOfResidence ?: "")
                R.id.menu_item_help -> presenter.onHelpClicked()
            }
        }
        view.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
    }

    private fun createPresenter(inputData: TransactionInputData) {
        // A nested controller navigates with its parent's router; otherwise its own router is
        // used.
        val parentRouter = parentController?.router ?: router
        presenter = TransactionsHistoryPresenterCreator.createPresenter(
            view = this,
            inputData = inputData,
            router = parentRouter,
            alertsService = alertsService,
            toastsService = toastsService,
            loginEmailPassErrorService = loginEmailPassErrorService,
            redirectService = redirectService,
            currencyService = currencyService,
            accountId = accountId ?: ""
        )
    }

    // The top bar's children at index 2 and 3 are shown alternately.
    private fun showPeerToPeerTopBar() {
        view?.top_bar?.get(3)?.visibility = View.GONE
        view?.top_bar?.get(2)?.visibility = View.VISIBLE
    }

    private fun showStandardTopBar() {
        view?.top_bar?.get(3)?.visibility = View.VISIBLE
        view?.top_bar?.get(2)?.visibility = View.GONE
    }

    override fun showContent() {
        view?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun showDefaultBalance(defaultBalance: String) {
        view?.availableBalance?.text = defaultBalance
    }

    override fun showBalanceUpdating() {
        view?.balanceUpdatingGroup.setVisible()
    }

    override fun showCurrencyWarning() {
        // Colours are read only while resources are reachable; if either lookup gives null,
        // nothing is recoloured. Otherwise the title turns white and both icons take the warning
        // tint.
        val warningColor = resources?.getColor(R.color.warning)
        val whiteColor = resources?.getColor(R.color.white)

        if (warningColor != null && whiteColor != null) {
            view?.topBar?.setTitleTextColor(whiteColor)
            view?.exchangeRateIcon?.setColorFilter(warningColor)
            view?.infoIcon?.setColorFilter(warningColor)
        }
    }

    override fun setTitle(title: String) {
        view?.topBar?.title = title
    }

    override fun setBalance(balance: String) {
        view?.balance?.text = balance
    }

    override fun setRateLabel(rateLabel: String) {
        view?.exchangeRateLabel?.text = rateLabel
    }

    override fun appendTransactions(items: List<TransactionsHistoryAdapterItem>) {
        adapter.appendItems(items)
    }

    // Gives the index of the last visible row, RecyclerView.NO_POSITION (-1) for an empty list,
    // and 0 when the view is gone or the layout manager is not a LinearLayoutManager.
    override fun getScrollPosition(): Int =
        (view?.transactionsList?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

    override fun clearTransactions() {
        adapter.clearItems()
    }

    override fun showEmptyState() {
        view?.emptyState.setVisible()
    }

    override fun showLoading() {
        // Starting a delayed transition on the loading layout animates the progress bar's
        // visibility change instead of switching it instantly.
        TransitionManager.beginDelayedTransition(view?.loadingLayout)
        view?.loadingProgressBar?.setVisible()
    }

    override fun hideLoading() {
        TransitionManager.beginDelayedTransition(view?.loadingLayout)
        view?.loadingProgressBar?.setGone()
    }

    override fun openTransactionDetails(item: TransactionsHistoryAdapterItem) {
        // The host is cast to MainActivity to reach its supportFragmentManager, which shows the
        // detail controller under TransactionDetailController.TAG.
        val activity = activity as MainActivity
        TransactionDetailController
            .create(item)
            .show(
                activity.supportFragmentManager,
                TransactionDetailController.TAG
            )
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter is destroyed with each view; the next onCreateView builds a fresh one.
        presenter.destroy()
    }

    // Every confirmed dialog, whatever its id, goes to the same presenter call.
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogConfirmed()
    }

    // Dismissing any dialog finishes the whole host activity, not just this screen.
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }
}
