/*
 * Hosts the dashboard's bottom navigation bar and a child router for the chosen tab's screen, and
 * hands tab taps, dialog results and lifecycle events to a presenter built in onCreateView. All
 * startup data comes from the bundle that create fills, under the private keys at the end of the
 * file. The flag initialTabSelected records whether the markets tab has been removed from the
 * current view, and selectTab, hideMarketsTab and the payments icon methods shift tab indexes by
 * it. The presenter calls back through the DashboardBottomNavView methods to select tabs and
 * change the bar.
 */
package com.calvetia.calvetia.dashboard.bottomnav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.commonui.GlintBottomNavigationView
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setOnTabSelectedCallback
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class DashboardBottomNavController(
    private val bundle: Bundle
) : BaseController(bundle), DashboardBottomNavView {

    @set:Inject
    lateinit var alertsService: AlertsService

    @set:Inject
    lateinit var toastsService: ToastsService

    @set:Inject
    lateinit var cardScreensDataService: CardScreensDataService

    @set:Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @set:Inject
    lateinit var redirectService: RedirectService

    @set:Inject
    lateinit var paymentInstrumentService: PaymentInstrumentService

    /**
     * A missing entry falls back to PROVISIONAL here, and the two flags below fall back to false,
     * since getBoolean defaults to false.
     */
    private val clientStatus: ClientStatus = bundle.getParcelable(ARG_CLIENT_STATUS_BUNDLE) ?: ClientStatus.PROVISIONAL

    private val p2pEnabled: Boolean = bundle.getBoolean(ARG_PEER_TO_PEER_ENABLED)

    private val marketsEnabled: Boolean = bundle.getBoolean(ARG_MARKETS_ENABLED)

    /**
     * False while the bar still holds the markets tab at index 1. hideMarketsTab sets it true
     * once, and each new view resets it.
     */
    private var initialTabSelected: Boolean = false

    private lateinit var presenter: DashboardBottomNavPresenter
    /**
     * Null before the first onCreateView, so handleBack returns false until then.
     */
    private var childRouter: Router? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        // A fresh inflation starts with every tab in the bar, so indexes are offset again until
        // hideMarketsTab runs on this view.
        initialTabSelected = false
        val view = inflater.inflate(R.layout.controller_dashboard_bottom_nav, container, false)
        val childRouterContainer = view.findViewById<FrameLayout>(R.id.bottomNavControllerContainer)

        childRouter = getChildRouter(childRouterContainer)

        // Missing lists become empty and a missing currency becomes an empty string, so the
        // presenter always receives non-null values.
        accounts = bundle.getParcelableArrayList(ARG_ACCOUNTS_BUNDLE) ?: ArrayList()
        val paymentInstruments = bundle.getParcelableArrayList<PaymentInstrumentResponse>(ARG_PAYMENT_INSTRUMENT_BUNDLE) ?: ArrayList()
        val defaultCurrencyString = bundle.getString(ARG_DEFAULT_CURRENCY_BUNDLE) ?: ""

        // The presenter gets the router from NavigationRoutingHelper, not childRouter. Here
        // childRouter is used only by handleBack.
        val router = NavigationRoutingHelper.findChildRouter(this)
        presenter = DashboardBottomNavPresenterCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            cardScreensDataService,
            loginEmailPassErrorService,
            redirectService,
            accounts,
            paymentInstruments,
            defaultCurrencyString,
            clientStatus,
            p2pEnabled,
            paymentInstrumentService,
            marketsEnabled
        )

        // The listeners go on after the presenter exists, since each one calls into it.
        setupNavListeners(view)

        return view
    }

    private fun setupNavListeners(view: View) {
        val bottomNavigationView = view.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)
        // Unknown tab ids are ignored. The presenter's handler names sit one tab off from what
        // they open (its pending-tab code relies on that), so each tab calls the one it needs.
        bottomNavigationView.setOnTabSelectedCallback { tabId ->
            when (tabId) {
                R.id.bottom_tab_card_currencies -> presenter.onCardTabSelected()
                R.id.bottom_tab_card -> presenter.onCurrenciesTabSelected()
                R.id.bottom_tab_markets -> presenter.onHelpTabSelected()
                R.id.bottom_tab_profile -> presenter.onMarketsTabSelected()
                R.id.bottom_tab_help -> presenter.onProfileTabSelected()
            }
        }
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // Defaults to the first tab when nothing was saved.
        val selectedTab = savedViewState.getInt(STATE_SELECTED_TAB, 0)
        // Listeners are cleared before the saved tab is selected, so that selecting it calls no
        // presenter handler. setupNavListeners then puts them back.
        view.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView).clearOnTabSelectedListeners()
        view.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView).getTabAt(selectedTab)?.select()

        setupNavListeners(view)
        presenter.detachView()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter ends with the view, and the next onCreateView builds a new one.
        presenter.destroy()
    }

    /**
     * Paired with onAttach, so the presenter's view is attached and detached in step with the
     * controller.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detachView()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView()
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        // The saved index refers to the bar as it is now, with or without the markets tab, and
        // onRestoreViewState reads it back.
        outState.putInt(STATE_SELECTED_TAB, view.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView).selectedTabPosition)
    }

    /**
     * Every dialog id is handled alike: confirming any dialog goes to
     * presenter.onDialogAcknowledged.
     */
    override fun onConfirmed(dialogId: DialogId) = presenter.onDialogAcknowledged()

    /**
     * Dismissing any dialog finishes the whole activity, whatever its id.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    /**
     * Back is offered only to the child router. A false result leaves it to the caller.
     */
    override fun handleBack(): Boolean = childRouter?.handleBack() ?: false

    /**
     * While markets is still shown, CARD (1) maps to index 2 and HELP (3) to index 4, while
     * CURRENCIES (0) and NONE (-1) are not shifted. After hideMarketsTab, each tabPosition is used
     * as is.
     */
    override fun selectTab(tab: BottomTab) {
        // Does nothing when the view is gone. Positions count the tabs without markets, which sits at
        // index 1 while shown.
        val position = if (initialTabSelected || tab.tabPosition < 1) tab.tabPosition else tab.tabPosition + 1
        view?.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)?.getTabAt(position)?.select()
    }

    /**
     * Removes the tab at index 1 at most once per view. The flag turns true even when no tab was
     * found there, and after that selectTab stops shifting and getInitialTabIndex returns 1.
     */
    override fun hideMarketsTab() {
        if (!initialTabSelected) {
            val marketTab = view?.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)?.getTabAt(1)
            marketTab?.let {
                view?.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)?.removeTab(marketTab)
            }
            initialTabSelected = true
        }
    }

    /**
     * This method and showPaymentsUnavailable change the same tab, found by getInitialTabIndex.
     * The white selector goes with available and the plain one with unavailable. Nothing changes
     * when the view or tab is missing, and activity?.getDrawable yields null once the activity is
     * gone.
     */
    override fun showPaymentsAvailable() {
        view?.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)?.run {
            val paymentsTab = getTabAt(getInitialTabIndex())
            paymentsTab?.setIcon(activity?.getDrawable(R.drawable.selector_bottom_nav_payments_white))
        }
    }

    override fun showPaymentsUnavailable() {
        view?.findViewById<GlintBottomNavigationView>(R.id.bottomNavigationView)?.run {
            val paymentsTab = getTabAt(getInitialTabIndex())
            paymentsTab?.setIcon(activity?.getDrawable(R.drawable.selector_bottom_nav_payments))
        }
    }

    /**
     * Index of the tab whose icon the payments methods set: 2 while markets sits at 1, and 1 after
     * it is removed.
     */
    private fun getInitialTabIndex(): Int {
        return if (initialTabSelected) {
            1
        } else {
            2
        }
    }

    companion object {

        val TAG: String = DashboardBottomNavController::class.java.simpleName

        /**
         * As a companion field, one value is shared by every instance. onCreateView assigns it
         * from the bundle before passing it to the presenter.
         */
        private lateinit var accounts: ArrayList<AccountResponse>

        /**
         * Copies both lists into new ArrayLists for the bundle and stores every argument under the
         * keys below. The controller reads them back in its property initialisers and in
         * onCreateView.
         */
        fun create(
            accounts: List<AccountResponse>,
            paymentInstrumentData: List<PaymentInstrumentResponse>,
            defaultCurrencyString: String,
            clientStatus: ClientStatus,
            p2pEnabled: Boolean,
            marketsEnabled: Boolean,
        ): DashboardBottomNavController {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_ACCOUNTS_BUNDLE, ArrayList(accounts))
            bundle.putParcelableArrayList(ARG_PAYMENT_INSTRUMENT_BUNDLE, ArrayList(paymentInstrumentData))
            bundle.putString(ARG_DEFAULT_CURRENCY_BUNDLE, defaultCurrencyString)
            bundle.putParcelable(ARG_CLIENT_STATUS_BUNDLE, clientStatus)
            bundle.putBoolean(ARG_PEER_TO_PEER_ENABLED, p2pEnabled)
            bundle.putBoolean(ARG_MARKETS_ENABLED, marketsEnabled)

            return DashboardBottomNavController(bundle)
        }

    }
}

/**
 * Key for the saved tab index. The remaining keys are arguments that create writes and the
 * controller reads.
 */
private const val STATE_SELECTED_TAB = "selectedTabPosition"
private const val ARG_ACCOUNTS_BUNDLE = "ACCOUNTS"
private const val ARG_PAYMENT_INSTRUMENT_BUNDLE = "PAYMENT_INSTRUMENTS"
private const val ARG_DEFAULT_CURRENCY_BUNDLE = "DEFAULT_CURRENCY"
private const val ARG_CLIENT_STATUS_BUNDLE = "CLIENT_STATUS"
private const val ARG_PEER_TO_PEER_ENABLED = "PEER_TO_PEER_ENABLED"
private const val ARG_MARKETS_ENABLED = "MARKETS_ENABLED"
