/*
 * Shows the user's currency accounts in a swipe-to-refresh list and passes user actions to a
 * presenter, which calls back through the CurrenciesHomeView methods to update the screen.
 * newInstance packs accounts, payment instruments, client status, country and flags into a Bundle,
 * and onCreateView unpacks them into companion-object fields. Those fields are shared by every
 * instance of the controller. onCreateView then builds the adapter and the presenter. onAttach and
 * the dialog callbacks drive the presenter, and the view-state hooks save and restore the selected
 * currency code.
 */
package com.calvetia.calvetia.currencies

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.commonui.GlintTopBar
import com.calvetia.calvetia.commonui.dashboardnotification.GlintDashboardNotification
import com.calvetia.calvetia.currencies.adapter.CurrenciesAdapter
import com.calvetia.calvetia.currencies.adapter.CurrenciesAdapterView
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.util.CardStatus
import com.calvetia.calvetia.util.KeyboardUtil
import java.math.BigDecimal
import javax.inject.Inject

class CurrenciesHomeController(
    private val bundle: Bundle,
) :
    BaseController(bundle), CurrenciesHomeView {
    /**
     * getBoolean returns false when the key is absent, so a Bundle not built by newInstance gives
     * the standard layout.
     */
    private val peerToPeerEnabled = bundle.getBoolean("PEER_TO_PEER_ENABLED")

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var topUpScreenService: TopUpScreenService

    @Inject
    lateinit var cardScreensDataService: CardScreensDataService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var paymentInstrumentService: PaymentInstrumentService

    private lateinit var presenter: CurrenciesHomePresenter

    private lateinit var currenciesAdapterView: CurrenciesAdapterView

    /**
     * These fields are static, so a second controller's onCreateView overwrites what the first one
     * read. They must be assigned before setUpCurrenciesAdapter reads them.
     */
    companion object {
        val logTag = CurrenciesHomeController::class.java.simpleName
        private lateinit var accounts: ArrayList<AccountResponse>
        private lateinit var clientStatus: ClientStatus
        private lateinit var countryOfResidence: String
        /**
         * Starts at 5. newInstance writes the current value into the Bundle, and onCreateView
         * assigns it back from there. getLong gives 0 if the key is missing.
         */
        private var cardAlertDays: Long = 5

        fun newInstance(
            accounts: List<AccountResponse>,
            paymentInstrumentData: ArrayList<PaymentInstrumentResponse>,
            clientStatus: ClientStatus,
            countryOfResidence: String,
            peerToPeerEnabled: Boolean,
        ): CurrenciesHomeController {
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, so the List argument is copied into one.
            bundle.putParcelableArrayList("ACCOUNTS", ArrayList(accounts))
            bundle.putParcelableArrayList("PAYMENT_INSTRUMENTS", paymentInstrumentData)
            bundle.putParcelable("CLIENT_STATUS", clientStatus)
            bundle.putString("COUNTRY_OF_RESIDENCE", countryOfResidence)
            bundle.putBoolean("PEER_TO_PEER_ENABLED", peerToPeerEnabled)
            bundle.putLong("CARD_ALERT_DAYS", cardAlertDays)

            return CurrenciesHomeController(bundle)
        }
    }

    /**
     * Binds method references on presenter, so it must run only after onCreateView has assigned
     * the presenter.
     */
    private fun setUpListeners(view: View) {
        val refreshView = view.findViewById<SwipeRefreshLayout>(R.id.currencies_swipe_refresh)
        refreshView.setOnRefreshListener(presenter::onRetry)

        val topbar = view.findViewById<GlintTopBar>(R.id.top_bar)
        topbar.itemClickListener = { itemId ->
            when (itemId) {
                R.id.action_top_up -> presenter.onTopUpClicked()
                // Both of these items pass the flag fixed at construction. Item ids not listed
                // here are ignored.
                R.id.action_currencies, R.id.action_glint_tag -> presenter.setP2pEnabled(peerToPeerEnabled)
                R.id.currencies_action_refresh -> presenter.refreshData()
            }
        }
    }

    /**
     * Reads the static accounts, clientStatus and countryOfResidence. This controller is passed
     * twice, once as the view and once as a listener. The RecyclerView gets the adapter that
     * CurrenciesAdapter exposes, not the wrapper itself.
     */
    private fun setUpCurrenciesAdapter(view: View, paymentInstrument: PaymentInstrumentResponse?) {
        val router = this.router
        currenciesAdapterView = CurrenciesAdapter(
            accounts, this, paymentInstrument,
            clientStatus, peerToPeerEnabled, countryOfResidence, router, currencyService,
            alertsService, toastsService, redirectService, loginEmailPassErrorService, this,
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.currencies_list)
        recyclerView.adapter = currenciesAdapterView.adapter
    }

    /**
     * Pull-to-refresh is enabled only in the empty state. hideLoading and onCreateView turn it
     * off.
     */
    override fun showEmptyState() {
        view?.findViewById<SwipeRefreshLayout>(R.id.currencies_swipe_refresh)?.isEnabled = true
    }

    override fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.currencies_swipe_refresh)?.isEnabled = false
    }

    /**
     * Shows a toast of the not_code string rather than opening a screen. The cast assumes the
     * controller is attached to an activity.
     */
    override fun navigateToTopUp() {
        val resources: Resources? = activity?.resources
        resources?.getString(R.string.not_code)?.let {
            it.showToast(activity as Context)
        }
    }

    override fun navigateToAddCurrency() {
        // Shows a toast of the placeholder string, read from the application context.
        applicationContext?.getString(R.string.placeholder)?.let {
            it.showToast(activity as Context)
        }
    }

    override fun showNotification(type: DashboardNotificationType) {
        val notification =
            view?.findViewById<GlintDashboardNotification>(R.id.currencies_dashboard_notification)
        // The presenter's click and dismiss handlers are passed as function references, so the
        // notification reports back without holding the presenter type.
        notification?.setNotification(type, presenter::onNotificationClicked, presenter::dismissNotification)
    }

    override fun finishActivity() {
        activity?.finish()
    }

    /**
     * Only hides the soft keyboard; the list data itself is updated through showCurrencies.
     */
    override fun refreshList() {
        KeyboardUtil.hideKeyboard(activity)
    }

    // Toggles which of the top bar's children (index 3 or 2) is shown.
    private fun showPeerToPeerLayout() {
        // Example: with peerToPeerEnabled true, onAttach calls this, child 3 becomes GONE and
        // child 2 VISIBLE. showStandardLayout reverses this.
        view?.findViewById<GlintTopBar>(R.id.top_bar)?.let { it[3] }?.setVisibility(View.GONE)
        view?.findViewById<GlintTopBar>(R.id.top_bar)?.let { it[2] }?.setVisibility(View.VISIBLE)
    }

    private fun showStandardLayout() {
        view?.findViewById<GlintTopBar>(R.id.top_bar)?.let { it[3] }?.setVisibility(View.VISIBLE)
        view?.findViewById<GlintTopBar>(R.id.top_bar)?.let { it[2] }?.setVisibility(View.GONE)
    }

    /**
     * Finishes the activity first, then reports whether the presenter has loaded as the handled
     * result.
     */
    override fun handleBack(): Boolean {
        activity?.finish()
        return presenter.isLoaded()
    }

    override fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.currencies_swipe_refresh)?.isRefreshing = false
    }

    override fun showCurrencies(
        linkedCurrency: Currency?,
        cardActivationStatus: CardStatus?,
        accountData: List<AccountResponse>,
        defaultCurrency: Currency,
        defaultCurrencyBalances: HashMap<Currency, BigDecimal>,
        displayRates: Map<Currency, String>,
        localBalances: Map<Currency, BigDecimal>,
        paymentInstrument: PaymentInstrumentResponse?,
    ) {
        // The adapter gets the account data, rates, default currency, local balances and payment
        // instrument. The linked-currency highlight is applied only when both the currency and the
        // card status are non-null.
        currenciesAdapterView.showData(accountData, displayRates, defaultCurrency, localBalances, paymentInstrument)
        if (linkedCurrency != null && cardActivationStatus != null) updateLinkedCurrency(linkedCurrency, cardActivationStatus)
    }

    /**
     * Any confirmed dialog restarts the presenter's initial load, whatever its id. A dismissal
     * instead passes the id on.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onViewCreated()
    }

    override fun onDismissed(dialogId: DialogId) {
        presenter.onDialogResult(dialogId)
    }

    fun updateLinkedCurrency(currency: Currency, cardActivationStatus: CardStatus) {
        // Only the currency reaches the adapter.
        currenciesAdapterView.showSelectedCurrency(currency)
    }

    override fun showCardActivation() {
        // Starts a delayed transition on the root constraint layout before hiding the
        // activate_card group, so the layout change is animated.
        TransitionManager.beginDelayedTransition(
            view?.findViewById<ConstraintLayout>(
                R.id.currencies_constraint_layout_home,
            ),
        )
        (view?.findViewById<Group>(R.id.activate_card)).setGone()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, not just the first, so the presenter reloads each time the view
        // comes back.
        presenter.onViewCreated()
        if (peerToPeerEnabled) {
            showPeerToPeerLayout()
        } else {
            showStandardLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        // Missing or null extras fall back to an empty list, PROVISIONAL status and an empty
        // country string, so the lateinit fields are always assigned.
        accounts = bundle.getParcelableArrayList("ACCOUNTS") ?: arrayListOf<AccountResponse>()

        val view = inflater.inflate(R.layout.currencies_home, container, false)
        val list: ArrayList<PaymentInstrumentResponse> =
            bundle.getParcelableArrayList<PaymentInstrumentResponse>(
                "PAYMENT_INSTRUMENTS",
            ) ?: ArrayList()
        clientStatus = bundle.getParcelable<ClientStatus>("CLIENT_STATUS") ?: ClientStatus.PROVISIONAL
        countryOfResidence = bundle.getString("COUNTRY_OF_RESIDENCE") ?: ""
        cardAlertDays = bundle.getLong("CARD_ALERT_DAYS")

        // Only the first payment instrument, or null if the list is empty, is given to the
        // adapter. The presenter receives the whole list.
        setUpCurrenciesAdapter(view, list.firstOrNull())
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.currencies_swipe_refresh)
        swipeRefreshLayout.setEnabled(false)

        // The presenter is created only when a parent controller with a router exists. It gets the
        // parent's router and this controller's own router.
        parentController?.router?.let {
            presenter = CurrenciesHomePresenterCreator.createPresenter(
                this,
                it,
                router,
                accounts,
                list,
                clientStatus,
                countryOfResidence,
                alertsService,
                toastsService,
                remoteConfigService,
                currencyService,
                cardScreensDataService,
                topUpScreenService,
                loginEmailPassErrorService,
                paymentInstrumentService,
                redirectService,
                cardAlertDays,
            )
        }

        setUpListeners(view)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Clears the toolbar's navigation icon so this screen shows no up button.
        toolbar.navigationIcon = null

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Tears down the presenter together with the view. onCreateView builds a new one when the
        // view is created again.
        presenter.destroy()
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // Reads the code saved under LINK_STATE. If there is none, null is passed to the
        // presenter, and so is the result of findCurrency for a code it does not match.
        val linkedCode = savedViewState.getString("LINK_STATE")
        presenter.onCurrencySelected(
            linkedCode?.let {
                currencyService.findCurrency(it)
            },
        )
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // Saves the default currency's code, or the gold code when the presenter has no default,
        // so onRestoreViewState always finds a code to look up.
        outState.putString("LINK_STATE", presenter.getDefaultCurrency()?.getCode() ?: currencyService.getGoldCode())
    }
}
