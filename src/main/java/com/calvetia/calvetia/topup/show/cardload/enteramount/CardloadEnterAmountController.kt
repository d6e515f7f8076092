/*
 * Runs a screen where the user enters an amount to load onto a card. onCreateView injects the
 * services and builds the CardloadEnterAmountPresenter with them and the bundle's default
 * currency. It also routes clicks and text changes to presenter methods. The presenter then calls
 * back into the CardloadEnterAmountView methods here to recolour text, toggle the continue Button,
 * fill the allowance, fee, currency and payment-method rows, and open or close the currency list.
 * Besides the presenter, the controller keeps the two cached text colours and the fee row height
 * that hideFee saves for showFee, so onCreateView must run before onAttach or any dialog callback.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.show.cardload.enteramount.adapter.CardloadCurrenciesAdapter
import com.calvetia.calvetia.topup.show.cardload.enteramount.adapter.CardloadCurrenciesData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.calvetia.calvetia.util.KeyboardUtil
import com.calvetia.calvetia.util.StringUtil

import javax.inject.Inject

/**
 * Expects a Bundle laid out as newInstance writes it, and reads the default currency from it once,
 * at construction.
 */
class CardloadEnterAmountController(bundle: Bundle) : BaseController(bundle), CardloadEnterAmountView {

    @Inject
    lateinit var stripeService: StripeService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var currencyService: CurrencyService

    /**
     * Created in onCreateView, so onDestroy checks isInitialized before destroying it in case no
     * view was ever made.
     */
    private lateinit var presenter: CardloadEnterAmountPresenter

    /**
     * A missing KEY_DEFAULT_CURRENCY entry turns into an empty code through orEmpty rather than a
     * null Currency.
     */
    private val defaultCurrency = bundle.getString(KEY_DEFAULT_CURRENCY)
        .orEmpty()
        .let { currencyCode -> Currency(currencyCode) }

    /**
     * One adapter lives as long as the controller, and each multi-currency showCurrencies call
     * replaces its currencies and click listener.
     */
    private val currenciesAdapter = CardloadCurrenciesAdapter()
    /**
     * Both colours are null until onCreateView resolves them, and every recolouring method skips
     * its change while they are null.
     */
    private var primaryTextColor: Int? = null
    private var secondaryTextColor: Int? = null
    /**
     * Set only by hideFee. If a row 48 px high is hidden, 48 is saved and the height becomes 0,
     * then showFee restores 48. A second hideFee sees 0 and keeps the 48.
     */
    private var feeRowHeight: Int? = null

    /**
     * Any confirmed dialog makes the presenter retry, whatever its id.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.retry()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter starts only after the view is attached, so its callbacks can find views
        // through view.
        presenter.start()
    }

    override fun onDismissed(dialogId: DialogId) {
    }

    override fun handleBack(): Boolean {
        // When canContinue() is true, the back press is reported as handled and the default
        // handling never runs.
        if (presenter.canContinue()) {
            return true
        }
        return super.handleBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Requires the hosting activity to be a MainActivity, or the cast throws
        // ClassCastException.
        val component = (activity as MainActivity).getMainActivityComponent()
        // Injection has to come before createPresenter, because the injected services are passed
        // to it.
        component.inject(this)

        val view = inflater.inflate(2131558476, container, false)

        presenter = CardloadEnterAmountPresenterCreator.createPresenter(
            this,
            NavigationRoutingHelper.findChildRouter(this),
            stripeService,
            remoteConfigService,
            defaultCurrency,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            currencyService
        )

        // activity!! throws if no activity is attached, and the colours are looked up again each
        // time the view is created.
        primaryTextColor = ContextCompat.getColor(activity!!, 2131099827)
        secondaryTextColor = ContextCompat.getColor(activity!!, 2131099834)

        with(view) {
            findViewById<ConstraintLayout>(R.id.o0).setOnClickCallback(presenter::goBack)
            findViewById<EditText>(R.id.q).addTextChangedCallback(presenter::setAmount)
            findViewById<Button>(R.id.n4).setOnClickCallback(presenter::showConfirmation)
            // The keyboard opens for R.id.q straight away, and onDestroy hides it again.
            KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.q), activity)
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtil.hideKeyboard(activity)
        if (::presenter.isInitialized) presenter.destroy()
    }

    /**
     * A valid amount sets R.id.c4 to the secondary colour, while showBelowMinimum uses the primary
     * colour for the same view.
     */
    override fun showAmountValid() {
        secondaryTextColor?.let {
            view?.findViewById<TextView>(R.id.c4)?.setTextColor(it)
        }
    }

    override fun showBelowMinimum() {
        primaryTextColor?.let {
            view?.findViewById<TextView>(R.id.c4)?.setTextColor(it)
        }
    }

    override fun enableContinue() {
        view?.findViewById<Button>(R.id.n4)?.let {
            it.isEnabled = true
        }
    }

    override fun disableContinue() {
        view?.findViewById<Button>(R.id.n4)?.let {
            it.isEnabled = false
        }
    }

    override fun showExceedsAllowance(allowance: String, currency: String) {
        primaryTextColor?.let {
            view?.findViewById<TextView>(R.id.q1)?.setTextColor(it)
        }

        // The string takes both allowance and currency, and it falls back to an empty string when
        // no activity is attached.
        view?.findViewById<TextView>(R.id.q1)?.text = activity?.getString(
            2131886781,
            allowance,
            currency
        ).orEmpty()
    }

    override fun showAmountWithinAllowance(allowance: String, currency: String) {
        secondaryTextColor?.let {
            view?.findViewById<TextView>(R.id.q1)?.setTextColor(it)
        }
        // Unlike showExceedsAllowance, this string receives only the allowance, so the currency
        // argument goes unused here.
        view?.findViewById<TextView>(R.id.q1)?.text = activity?.getString(2131886782, allowance).orEmpty()
    }

    override fun showCurrencies(currencies: List<CardloadCurrenciesData>, defaultCurrency: Currency) {
        // With exactly one currency, its label is shown, the R.id.h1 icon is gone and R.id.j1 gets
        // a no-op click, so the list cannot be opened.
        if (currencies.size == 1) {
            view?.findViewById<TextView>(R.id.j1)?.text = currencies[0].label
            view?.findViewById<ImageView>(R.id.h1)?.setGone()
            view?.findViewById<TextView>(R.id.j1)?.setOnClickCallback { }
        } else {
            currenciesAdapter.setCurrencies(currencies)
            // With several currencies, tapping an item calls selectPreset, tapping the R.id.x3
            // frame calls submit, and R.id.j1 or R.id.h1 opens the list.
            currenciesAdapter.setItemClickListener(presenter::selectPreset)
            view?.findViewById<RecyclerView>(R.id.f1)?.adapter = currenciesAdapter
            view?.findViewById<ImageView>(R.id.h1)?.setVisible()
            view?.findViewById<FrameLayout>(R.id.x3).setOnClickCallback(presenter::submit)
            view?.findViewById<TextView>(R.id.j1).setOnClickCallback(::onCurrencyClicked)
            view?.findViewById<ImageView>(R.id.h1).setOnClickCallback(::onCurrencyClicked)
        }
    }

    /**
     * Shows the frame and the list together, and hideCurrencyList undoes both with setGone.
     */
    private fun onCurrencyClicked() {
        view?.findViewById<FrameLayout>(R.id.x3).setVisible()
        view?.findViewById<RecyclerView>(R.id.f1).setVisible()
    }

    private fun hideCurrencyList() {
        view?.findViewById<FrameLayout>(R.id.x3).setGone()
        view?.findViewById<RecyclerView>(R.id.f1).setGone()
    }

    override fun clearAmountError() {
        // Clearing the amount error only closes the currency list here.
        hideCurrencyList()
    }

    override fun showFee(value: String) {
        view?.findViewById<TextView>(R.id.H2)?.let { feeView ->
            feeRowHeight?.let {
                feeView.layoutParams?.height = it
                feeView.requestLayout()
            }
            feeView.setVisible()
            activity?.getString(2131886798, value)?.let { feeView.text = it }
        }
    }

    override fun hideFee() {
        // collapse the fee row so it takes no space
        view?.findViewById<TextView>(R.id.H2)?.apply {
            setInvisible()
            text = ""
            // Only a non-zero height is saved, so repeated hides never overwrite the stored height
            // with 0.
            if (layoutParams?.height != 0) feeRowHeight = layoutParams?.height
            layoutParams?.height = 0
            requestLayout()
        }
    }

    override fun showMinCardloadValue(minCardloadValue: String) {
        view?.findViewById<TextView>(R.id.c4)?.text = activity?.getString(2131886785, minCardloadValue).orEmpty()
        // Showing the minimum also closes the currency list.
        hideCurrencyList()
    }

    override fun showAllowance(value: String, currency: String) {
        // The currency code goes into R.id.j1 and the allowance into R.id.q1, without recolouring
        // either.
        view?.findViewById<TextView>(R.id.j1)?.text = currency

        view?.findViewById<TextView>(R.id.q1)?.text = activity?.getString(2131886782, value).orEmpty()
    }

    override fun showPaymentMethod(stripePaymentMethodData: StripePaymentMethodData) {

        // The text is built from the card type and last4, and is empty without an activity.
        val paymentMethod = activity?.getString(2131886783, stripePaymentMethodData.type, stripePaymentMethodData.last4).orEmpty()

        view?.findViewById<TextView>(R.id.p0)?.text = paymentMethod

        // The month is padded through StringUtil.padMonth, while the year is used as its plain
        // toString.
        val paddedMonth = StringUtil.padMonth(stripePaymentMethodData.expiryMonth)

        val expiryYear = stripePaymentMethodData.expiryYear.toString()
        view?.findViewById<TextView>(R.id.A2)?.text = activity?.getString(2131886787, paddedMonth, expiryYear)

        // The expiry warning compares the card's expiry with the current month and year, which
        // come from the presenter.
        val currentMonth = presenter.getCurrentMonth()
        if (stripePaymentMethodData.isExpired(currentMonth, presenter.getCurrentYear())) {
            // R.id.u2 and R.id.v2 are always shown or hidden together.
            view?.findViewById<TextView>(R.id.u2).setVisible()
            view?.findViewById<TextView>(R.id.v2).setVisible()
        } else {
            view?.findViewById<TextView>(R.id.u2).setGone()
            view?.findViewById<TextView>(R.id.v2).setGone()
        }
    }

    companion object {

        /**
         * The tag is the class's simple name.
         */
        val tag: String = CardloadEnterAmountController::class.java.simpleName

        private const val KEY_PAYMENT_METHODS = "PAYMENT_METHODS"
        private const val KEY_DEFAULT_CURRENCY = "DEFAULT_CURRENCY"

        /**
         * The currency is stored as its code and rebuilt by the defaultCurrency field through
         * Currency(code).
         */
        fun newInstance(paymentMethods: Array<StripePaymentMethodData>, defaultCurrency: Currency): CardloadEnterAmountController {
            val args = Bundle().apply {
                putParcelableArray(KEY_PAYMENT_METHODS, paymentMethods)
                putString(KEY_DEFAULT_CURRENCY, defaultCurrency.getCode())
            }
            return CardloadEnterAmountController(args)
        }
    }
}
