/*
 * Shows a swipeable pager of payment cards and, below it, the action views that suit the status of
 * the card currently on screen. newInstance packs the cards into the argument Bundle, and the
 * constructor reads them back. onCreateView injects dependencies, fills the paged list and creates
 * the presenter; onAttach then applies the first card's views and handlers and starts the
 * presenter. The presenter calls back through ManageCardView: to choose whether every card or only
 * the first is paged, to push a balance, and to re-render a selected card. The paged list is the
 * same object the presenter was given, so it is only ever cleared and refilled in place.
 */
package com.calvetia.calvetia.card.manage.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.card.manage.home.viewpager.CardPagerAdapter
import com.calvetia.calvetia.card.manage.home.viewpager.GlintCardScreenDots
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnPageSelectedListener
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.util.CardStatus
import javax.inject.Inject

/**
 * Implements ManageCardView so the presenter can drive the screen, including the dialog callbacks
 * handled near the end.
 */
class ManageCardController(args: Bundle) : BaseController(args), ManageCardView {

    private lateinit var presenter: ManageCardPresenter

    /**
     * Read once at construction; a missing key gives an empty list. It is never changed afterwards
     * and is the source every refill of the paged list copies from.
     */
    private val paymentInstruments: ArrayList<PaymentInstrumentResponse> =
        args.getParcelableArrayList<PaymentInstrumentResponse>(ARG_PAYMENT_INSTRUMENTS) ?: arrayListOf()

    /**
     * Replacing this with a new list would leave the presenter holding the old instance, so it is
     * only cleared and refilled in place.
     */
    private val pagedPaymentInstruments = ArrayList<PaymentInstrumentResponse>()

    /**
     * Both strings reach the pager only through setViewPager, which builds a new adapter from
     * their current values.
     */
    private var linkedMessage = ""

    private var balance = ""

    /**
     * Filled by the inject call at the top of onCreateView; the presenter is created from these
     * fields, so injection must come first.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var cardScreensDataService: CardScreensDataService

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    /**
     * Expects onCreateView to have put at least one card in the paged list, and renders the first
     * one. Handlers are wired before presenter.onStart, so callbacks it triggers find a ready
     * screen.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        setVisibilities(view, pagedPaymentInstruments[0].info.status)
        setClickListeners(view, pagedPaymentInstruments[0])
        presenter.onStart()
    }

    /**
     * A new adapter is built on every call, so a later balance or message change appears only when
     * this runs again. For example, showCardFeatureDisabled leaves one card, so the dots are
     * hidden; with three cards, three dots are shown.
     */
    private fun setViewPager() {
        activity?.let {
            view?.findViewById<ViewPager>(R.id.cardsViewPager)?.let { viewPager ->
                viewPager.adapter = CardPagerAdapter(it, pagedPaymentInstruments, balance, linkedMessage)
            }
        }

        // Page changes go to the presenter, which answers through showInstrument, and also move
        // the highlighted dot to the same position.
        view?.findViewById<ViewPager>(R.id.cardsViewPager)?.setOnPageSelectedListener { position ->
            presenter.onCardSelected(position)
            view?.findViewById<GlintCardScreenDots>(R.id.cardScreenDots)?.selectDot(position)
        }

        if (pagedPaymentInstruments.size > 1) {
            view?.findViewById<GlintCardScreenDots>(R.id.cardScreenDots)?.apply {
                setVisible()
                setNoOfDots(pagedPaymentInstruments.size)
            }
        } else {
            view?.findViewById<GlintCardScreenDots>(R.id.cardScreenDots)?.run {
                setGone()
            }
        }

        view?.findViewById<ViewPager>(R.id.cardsViewPager)?.adapter?.notifyDataSetChanged()
    }

    // Only handled while this controller is hosted by a parent controller
    private fun onBackClicked(controller: ManageCardController, view: View) {
        controller.parentController?.let { presenter.onBackPressed() }
    }

    /**
     * The branches use the same statuses as setVisibilities, so each view made visible there gets
     * its handler here.
     */
    private fun setClickListeners(view: View, paymentInstrument: PaymentInstrumentResponse) {
        when (paymentInstrument.info.status) {
            CardStatus.ACTIVE,
            CardStatus.BLOCKED -> {
                view.findViewById<TextView>(R.id.freezeCardTextView).setOnClickCallback(presenter::freezeCard)
                view.findViewById<TextView>(R.id.unfreezeCardTextView).setOnClickCallback(presenter::unFreezeCard)
                view.findViewById<TextView>(R.id.lostOrStolenCardTextView)
                    .setOnClickCallback {
                        // The last argument is true only for a BLOCKED card; an ACTIVE card passes
                        // false.
                        presenter.showCardDetails(
                            paymentInstrument.info.maskedPan,
                            paymentInstrument.info.expiryDate,
                            paymentInstrument.info.validFrom,
                            paymentInstrument.info.status ==
                                CardStatus.BLOCKED
                        )
                    }
                view.findViewById<TextView>(R.id.showPinTextView)?.setOnClickListener {
                    onBackClicked(this, it)
                }
            }
            CardStatus.INACTIVE -> {
                view.findViewById<Button>(R.id.activateCardButton).setOnClickCallback(presenter::onResume)
                view.findViewById<TextView>(R.id.notReceivedCardButton).setOnClickCallback(presenter::onFreezeClicked)
            }

            CardStatus.CANCELLED -> {
                view.findViewById<Button>(R.id.contactUsButton).setOnClickCallback(presenter::onRefresh)
            }

            CardStatus.BLOCKED_BY_OPS -> {
                view.findViewById<Button>(R.id.contactUsButton).setOnClickCallback(presenter::onRefresh)
            }

            CardStatus.EXPIRED -> {
                TODO()
            }
        }
    }

    /**
     * ACTIVE and BLOCKED differ only in which of freeze or unfreeze is shown and whether the PIN
     * option appears. A view that a branch does not list keeps whatever visibility an earlier call
     * gave it, so the result can depend on the previously shown card.
     */
    private fun setVisibilities(view: View, cardStatus: CardStatus) {
        when (cardStatus) {
            CardStatus.ACTIVE -> {
                hideViews(
                    view.findViewById(R.id.notReceivedCardButton),
                    view.findViewById(R.id.unfreezeCardTextView),
                    view.findViewById(R.id.contactUsButton),
                    view.findViewById(R.id.activateCardButton)
                )
                showViews(
                    view.findViewById(R.id.optionsScrollView),
                    view.findViewById(R.id.lostOrStolenCardTextView),
                    view.findViewById(R.id.freezeCardTextView),
                    view.findViewById(R.id.showPinTextView)
                )
            }
            CardStatus.BLOCKED -> {
                hideViews(
                    view.findViewById(R.id.notReceivedCardButton),
                    view.findViewById(R.id.activateCardButton),
                    view.findViewById(R.id.contactUsButton),
                    view.findViewById(R.id.showPinTextView),
                    view.findViewById(R.id.freezeCardTextView)
                )
                showViews(
                    view.findViewById(R.id.optionsScrollView),
                    view.findViewById(R.id.lostOrStolenCardTextView),
                    view.findViewById(R.id.unfreezeCardTextView)
                )
            }
            CardStatus.INACTIVE -> {
                showViews(
                    view.findViewById(R.id.activateCardButton),
                    view.findViewById(R.id.notReceivedCardButton)
                )
                hideViews(
                    view.findViewById(R.id.contactUsButton),
                    view.findViewById(R.id.optionsScrollView)
                )
            }
            CardStatus.CANCELLED,
            CardStatus.BLOCKED_BY_OPS -> {
                showViews(
                    view.findViewById(R.id.contactUsButton)
                )
                hideViews(
                    view.findViewById(R.id.notReceivedCardButton),
                    view.findViewById(R.id.activateCardButton),
                    view.findViewById(R.id.optionsScrollView)
                )
            }

            CardStatus.EXPIRED -> {
                TODO()
            }
        }
    }

    /**
     * Varargs let each status branch list all of its views in one call.
     */
    private fun hideViews(vararg views: View) {
        views.forEach { it.setGone() }
    }

    private fun showViews(vararg views: View) {
        views.forEach { it.setVisible() }
    }

    /**
     * Re-renders the screen for a card chosen by the presenter. Nothing happens while the view is
     * null, for example when the controller is detached.
     */
    override fun showInstrument(paymentInstrument: PaymentInstrumentResponse) {
        view?.let { subView ->
            setVisibilities(subView, paymentInstrument.info.status)
            setClickListeners(subView, paymentInstrument)
        }
    }

    /**
     * Injection runs before anything else because the presenter is built from the injected
     * services. The paged list starts with every card, and the linked message uses the first
     * card's currency.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(2131558502, container, false)
        pagedPaymentInstruments.addAll(paymentInstruments)

        activity?.let {
            linkedMessage = it.getString(
                R.string.page_card_home_card_is_linked_to_message,
                paymentInstruments[0].info.currency.getDisplayName()
            )
        }
        // The presenter gets the parent's router for navigation and this controller's own router
        // as childRouter.
        presenter = ManageCardPresenterCreator.create(
            view = this,
            router = NavigationRoutingHelper.findParentRouter(this),
            paymentInstruments = pagedPaymentInstruments,
            childRouter = router,
            cardScreensDataService = cardScreensDataService,
            currencyService = currencyService,
            remoteConfigService = remoteConfigService
        )

        return view
    }

    /**
     * Restores every card to the pager after a possible earlier reduction to one.
     */
    override fun showCardFeatureEnabled() {
        pagedPaymentInstruments.clear()
        pagedPaymentInstruments.addAll(paymentInstruments)
        setViewPager()
    }

    /**
     * Pages only the first card, which also hides the dots because the size is then 1.
     */
    override fun showCardFeatureDisabled() {
        pagedPaymentInstruments.clear()
        pagedPaymentInstruments.add(paymentInstruments[0])
        setViewPager()
    }

    /**
     * The presenter exists only once onCreateView has run. If the view was never created, there is
     * no presenter to destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.destroy()
    }

    /**
     * Does nothing without an application context; the message is shown through the injected
     * context.
     */
    override fun showCardUnavailable() {
        this.applicationContext?.run {
            getString(
                    2131886461
                ).showToast(context)
        }
    }

    override fun showCancelledCard() {
        this.applicationContext?.run {
            getString(
                    2131886459
                ).showToast(context)
        }
    }

    /**
     * Neither this nor showPinOption changes visibility; both swap the text of showPinTextView
     * between two string resources.
     */
    override fun hidePinOption() {
        view?.let { view ->
            view.findViewById<TextView>(R.id.showPinTextView)?.apply {
                setText(2131886465)
            }
        }
    }

    override fun showPinOption() {
        view?.let { view ->
            view.findViewById<TextView>(R.id.showPinTextView)?.apply {
                setText(2131886455)
            }
        }
    }

    /**
     * Stores the balance first so that the adapter built by setViewPager shows it.
     */
    override fun showBalance(balance: String) {
        this.balance = balance
        this.setViewPager()
    }

    fun closeActivity() {
        activity?.finish()
    }

    /**
     * Finishes the activity and still returns false, so the back press is not reported as handled.
     */
    override fun handleBack(): Boolean {
        this.activity?.finish()
        return false
    }

    /**
     * Any dismissed dialog closes the activity whatever its id; a confirmation starts the
     * presenter again.
     */
    override fun onDismissed(dialogId: DialogId) {
        this.closeActivity()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onStart()
    }

    companion object {
        private const val ARG_PAYMENT_INSTRUMENTS = "PAYMENT_INSTRUMENTS"
        private const val ARG_CURRENCY = "DEFAULT_CURRENCY"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type, and the currency is stored by its code.
         */
        fun newInstance(paymentInstruments: List<PaymentInstrumentResponse>, defaultCurrency: Currency): Controller {
            val args = Bundle()
            args.putParcelableArrayList(ARG_PAYMENT_INSTRUMENTS, ArrayList(paymentInstruments))
            args.putString(ARG_CURRENCY, defaultCurrency.getCode())
            return ManageCardController(args)
        }
    }
}
