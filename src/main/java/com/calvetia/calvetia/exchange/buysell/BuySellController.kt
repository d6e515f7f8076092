package com.calvetia.calvetia.exchange.buysell

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.exchange.buysell.currenciesadapter.BuySellCurrenciesAdapter
import com.calvetia.calvetia.exchange.buysell.currenciesadapter.BuySellCurrenciesData
import com.calvetia.calvetia.exchange.buysell.textwatcher.BuySellTextTouchListener
import com.calvetia.calvetia.exchange.buysell.textwatcher.BuySellTextWatcher
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.setDecimalFilter
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setTextProgrammatically
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.extension.whenLargeFontScale
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject

/**
 * Buy/Sell Controller
 * Shows UI for buy/sell options
 * Hosts a list of currencies
 * To interact with inputs, user has 2 options:
 * > Type another currency value
 * > Select one of the given choices
 */
class BuySellController(
    bundle: Bundle
) : BaseController(bundle), BuySellView {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    private val sourceCurrencyCode =
        bundle.getString(SOURCE_CURRENCY) ?: currencyService.getDefaultCurrency().getCode()
    private val destCurrencyCode = bundle.getString(DEST_CURRENCY) ?: currencyService.getGoldCode()

    private lateinit var presenter: BuySellPresenter
    private var sourceCurrency = Currency(sourceCurrencyCode)
    private var destCurrency = Currency(destCurrencyCode)

    /* Separate text watchers for the source and dest text fields */
    private var sourceTextWatcher: BuySellTextWatcher? = null
    private var destTextWatcher: BuySellTextWatcher? = null

    /**
     * These are kept current by the listeners in setUpFocusListeners. The update methods read them
     * to avoid overwriting a field the user is editing.
     */
    private var sourceFocused = false
    private var destFocused = false

    /* Currencies adapter */
    private val sourceAdapter: BuySellCurrenciesAdapter = BuySellCurrenciesAdapter()
    private val destAdapter: BuySellCurrenciesAdapter = BuySellCurrenciesAdapter()

    /**
     * These make the hint fraction digits: 4 for gold and 2 otherwise, matching the decimal filter
     * limits.
     */
    private val fourZeros = "0".repeat(4)
    private val twoZeros = "0".repeat(2)
    /**
     * This starts true, matching the source field being focused when the view is created.
     */
    private var sourceSelected = true
    private val currencyCodes = ArrayList<String>()

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.onStart()
        // The button is looked up again on every attach. On click it hands the presenter the
        // current exchange-rate text and the summary text exactly as displayed.
        view.findViewById<Button>(R.id.f5)?.setOnClickListener {
            presenter.updateFee(
                view.findViewById<TextView>(R.id.N4).text.toString(),
                view.findViewById<TextView>(R.id.E2).text.toString()
            )
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.stop()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * The order matters. Injection must come first because loadCurrencyCodes reads
     * currencyService. The presenter must exist before the watchers, touch listeners and presenter
     * method references below capture it. If an EditText is absent, its watcher stays null and is
     * never attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {

        /* Create component instance and inject this into it */
        (activity as MainActivity).mainActivityComponent.inject(this)

        /* Inflate layout */
        val view = inflater.inflate(2131558471, container, false)

        /* Setup currency codes */
        loadCurrencyCodes()

        /* Setup swap UI elements */
        val swap = view?.findViewById<ImageView>(R.id.L2)
        swap?.setOnClickListener {

            /* Swap dispatch */
            presenter.onSwapClicked()
        }

        /* Instantiate presenter */
        presenter = BuySellPresenterCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            currencyService,
            loginEmailPassErrorService,
            redirectService,
            sourceCurrency.getCode(),
            destCurrency.getCode()
        )

        /* Setup listeners for the source/left text view */
        view?.findViewById<EditText>(R.id.l6)?.let {

            /* Setup listener for the text watcher to be added in addTextWatchers */
            sourceTextWatcher = BuySellTextWatcher(presenter, true)

            /* Setup touch listener for the left text view */
            it.setOnTouchListener(BuySellTextTouchListener(presenter, this, true))
        }

        /* Setup toolbar to be able to go back */
        view?.findViewById<Toolbar>(R.id.i6)?.setNavigationClickListener(presenter::onClose)

        /* Setup listeners for the dest/right text field */
        view?.findViewById<EditText>(R.id.N)?.let {

            /* Setup listener for the text watcher to be added in addTextWatchers */
            destTextWatcher = BuySellTextWatcher(presenter, false)

            /* Setup touch listener for the right text view */
            it.setOnTouchListener(BuySellTextTouchListener(presenter, this, false))
        }

        /* On large fonts, this should be empty */
        view.findViewById<TextView>(R.id.P2).whenLargeFontScale { it.setText("") }
        // On a large font scale, both labels are blanked to save space.
        view.findViewById<TextView>(R.id.W5).whenLargeFontScale { it.setText("") }

        /* Set adapters to drop down lists */
        setUpAdapters(view)

        /* Setup UI elements click listener */
        setUpClickListeners(view)

        /* Adding text watchers to text fields */
        addTextWatchers(view)

        /* Set up focus listeners */
        setUpFocusListeners(view)

        /* Focus the source field */
        showErrorDialog()

        /* Show keyboard for the source field */
        KeyboardUtil.showKeyboard(view.findViewById(R.id.l6), applicationContext)

        /* Call onTextFieldTouched by default */
        presenter.onTextFieldTouched("", isSource = true)
        // Source focus is requested a second time after the presenter has handled the initial
        // touch.
        showErrorDialog()
        return view
    }

    /**
     * Hide keyboard and close this screen
     */
    override fun hideProgress() {

        /* Hide keyboard */
        KeyboardUtil.hideKeyboard(activity)

        /* Disappear from screen */
        router?.popCurrentController()
    }

    override fun showEmptyState() {

        /* Focus on the input of the desired currency */
        view?.findViewById<EditText>(R.id.N)?.requestFocus()
    }

    override fun showErrorDialog() {

        /* Focus on the input of the source currency */
        view?.findViewById<EditText>(R.id.l6)?.requestFocus()
    }

    override fun showSourceCurrencies(currenciesList: List<BuySellCurrenciesData>) {

        /* Currencies adapter set up */
        sourceAdapter.setCurrencies(currenciesList)
    }

    override fun showDestCurrencies(currenciesList: List<BuySellCurrenciesData>) {

        /* Currencies adapter set up */
        destAdapter.setCurrencies(currenciesList)
    }

    /**
     * The label is shown only when swapping is not available.
     */
    override fun setSwapAvailable(isAvailable: Boolean) {

        /* Show the label only when not available */
        if (isAvailable) {
            view?.findViewById<TextView>(R.id.g3).setInvisible()
        } else {
            view?.findViewById<TextView>(R.id.g3).setVisible()
        }
    }

    override fun showLoading() {

        /* Notify user */
        resources?.getString(2131886125)?.let { it.showToast(context) }
    }

    override fun dismissDialogs() {

        /* Show progress */
        view?.findViewById<ProgressBar>(R.id.K1)?.setVisibility(View.VISIBLE)
    }

    override fun showConfirmation() {

        /* Hide progress */
        view?.findViewById<ProgressBar>(R.id.K1)?.setVisibility(View.INVISIBLE)
    }

    /**
     * Clears only the fields the user is not holding focus on, so text being typed survives. Each
     * clear is wrapped in remove/add of both watchers so the empty text never reaches the
     * presenter. Focus then goes back to whichever field showSelectedField last recorded.
     */
    override fun showNoConnection() {

        /* Reset the fields that are not focused */
        if (!sourceFocused) {

            /* Reset value */
            removeTextWatchers(view)
            view?.findViewById<EditText>(R.id.l6)?.setTextProgrammatically("")

            /* Reset color */
            activity?.let {
                view?.findViewById<TextView>(R.id.p6)?.let { v ->
                    v.setTextColor(
                        it.resources.getColor(2131099824)
                    )
                }
            }
            addTextWatchers(view)
        }
        if (!destFocused) {

            /* Reset value */
            removeTextWatchers(view)
            view?.findViewById<EditText>(R.id.N)?.setText("")

            /* Reset color */
            activity?.let {
                view?.findViewById<TextView>(R.id.S)?.let { v ->
                    v.setTextColor(
                        it.resources.getColor(2131099824)
                    )
                }
            }
            addTextWatchers(view)
        }
        if (sourceSelected) {
            showErrorDialog()
        } else {
            showEmptyState()
        }
    }

    override fun onConfirmed(dialogId: DialogId) {

        /* On resume dispatch */
        presenter.onResume()
    }

    /**
     * A dismissed dialog closes the whole activity, not just this screen. Confirming resumes the
     * presenter instead.
     */
    override fun onDismissed(dialogId: DialogId) {

        /* Close activity */
        activity?.finish()
    }

    /**
     * Set up adapters
     *
     * @param view
     */
    private fun setUpAdapters(view: View) {
        // The adapters are created once per controller and reused across view recreations. Their
        // currencyList values are replaced by showSourceCurrencies and showDestCurrencies.
        view.findViewById<RecyclerView>(R.id.v5).adapter = sourceAdapter
        view.findViewById<RecyclerView>(R.id.L1).adapter = destAdapter
    }

    /**
     * Set up click listeners
     *
     * @param view
     */
    private fun setUpClickListeners(view: View?) {

        /* Overlay that intercepts clicks while a list is shown */
        view?.findViewById<FrameLayout>(R.id.x3).setOnClickCallback(::clearInputs)

        /* Show source currencies list on label click */
        view?.findViewById<TextView>(R.id.k6)?.setOnClickCallback(::onTopCurrencyClicked)

        /* Show source currencies list on icon click */
        view?.findViewById<ImageView>(R.id.j6)
            .setOnClickCallback(::onTopCurrencyClicked)

        /* Show dest currencies list on label click */
        view?.findViewById<TextView>(R.id.M)?.setOnClickCallback(::onBottomCurrencyClicked)

        /* Show dest currencies list on icon click */
        view?.findViewById<ImageView>(R.id.L)
            ?.setOnClickCallback(::onBottomCurrencyClicked)

        /* Set on source list item click listener */
        sourceAdapter.setOnClickListener(presenter::onSourceCurrencySelected)

        /* Set on dest list item click listener */
        destAdapter.setOnClickListener(presenter::onDestCurrencySelected)
    }

    /**
     * Show the source list when the top currency is tapped
     */
    private fun onTopCurrencyClicked() {

        /* Hide keyboard */
        KeyboardUtil.hideKeyboard(activity)

        /* Show overlay */
        view?.findViewById<FrameLayout>(R.id.x3).setVisible()

        /* Show list */
        view?.findViewById<RecyclerView>(R.id.v5).setVisible()
    }

    /**
     * Show the destination list when the bottom currency is tapped
     */
    private fun onBottomCurrencyClicked() {

        /* Hide keyboard */
        KeyboardUtil.hideKeyboard(activity)

        /* Show overlay */
        view?.findViewById<FrameLayout>(R.id.x3).setVisible()

        /* Show list */
        view?.findViewById<RecyclerView>(R.id.L1).setVisible()
    }

    /**
     * Set listener for focus changed on source and dest text fields
     * @param view
     */
    private fun setUpFocusListeners(view: View?) {

        /* Focus changed on source and dest text fields */
        view?.findViewById<EditText>(R.id.l6)?.setOnFocusChangeListener { _, focused -> sourceFocused = focused }
        view?.findViewById<EditText>(R.id.N)?.setOnFocusChangeListener { _, focused -> destFocused = focused }
    }

    /**
     * Adding text watchers to amounts views
     *
     * @param view
     */
    private fun addTextWatchers(view: View?) {

        /* Start listening for source text change */
        view?.findViewById<EditText>(R.id.l6)?.addTextChangedListener(sourceTextWatcher)

        /* Start listening for dest text change */
        view?.findViewById<EditText>(R.id.N)?.addTextChangedListener(destTextWatcher)
    }

    /**
     * Removing text watchers to amounts views
     *
     * @param view
     */
    private fun removeTextWatchers(view: View?) {

        /* Stop listening for source text change */
        view?.findViewById<EditText>(R.id.l6)?.removeTextChangedListener(sourceTextWatcher)

        /* Stop listening for dest text change */
        view?.findViewById<EditText>(R.id.N)?.removeTextChangedListener(destTextWatcher)
    }

    /**
     * Loads currency codes to its array
     */
    private fun loadCurrencyCodes() {

        /* Clear */
        currencyCodes.clear()

        /* Load currencies names */
        currencyService.getCurrencies().forEach { currency -> currencyCodes.add(currency.getCode()) }
    }

    override fun showSummary(percentage: String, total: String) {
        activity?.let {
            view?.findViewById<TextView>(R.id.E2)?.text = it.getString(
                2131886417, percentage, total
            )
        }
    }

    /**
     * Only a user-held field is protected from overwrite; force bypasses that. Watchers are
     * detached around setTextProgrammatically so the value pushed in here is not reported back to
     * the presenter as typing, which would loop updates between the two fields. The label colour
     * is set even when the text is skipped, so a focused field still gets its colour from
     * sourceValue. A blank value gets the second colour resource.
     */
    override fun updateSourceValue(sourceValue: String, force: Boolean) {

        /* Only update when not focused, unless forced */
        if (!sourceFocused || force) {

            /* Remove listener */
            removeTextWatchers(view)

            /* Set text */
            view?.findViewById<EditText>(R.id.l6)?.setTextProgrammatically(sourceValue)

            /* Add listener */
            addTextWatchers(view)
        }

        /* Set color */
        activity?.let {

            /* Set text color */
            if (sourceValue.isNotBlank()) {
                view?.findViewById<TextView>(R.id.p6)
                    ?.setTextColor(it.resources.getColor(2131099843))
            } else {
                view?.findViewById<TextView>(R.id.p6)
                    ?.setTextColor(it.resources.getColor(2131099824))
            }
        }
    }

    /**
     * Same contract as updateSourceValue, for the destination field: skipped while that field has
     * focus unless forced. Watchers are detached so setText does not re-enter the presenter. The
     * colour depends on whether destValue is blank.
     */
    override fun updateDestValue(destValue: String, force: Boolean) {

        /* Only update when not focused, unless forced */
        if (!destFocused || force) {

            /* Remove listener */
            removeTextWatchers(view)

            /* Set text */
            view?.findViewById<EditText>(R.id.N)?.setText(destValue)

            /* Add listener */
            addTextWatchers(view)
        }

        /* Set color */
        activity?.let {

            /* Set text color */
            if (destValue.isNotBlank()) {
                view?.findViewById<TextView>(R.id.S)
                    ?.setTextColor(it.resources.getColor(2131099820))
            } else {
                view?.findViewById<TextView>(R.id.S)
                    ?.setTextColor(it.resources.getColor(2131099824))
            }
        }
    }

    /**
     * A zero amount on either side always disables the button, whatever enabled says. Otherwise
     * the button follows enabled.
     */
    override fun setButtonsEnabled(enabled: Boolean, isSourceZero: Boolean, isDestZero: Boolean) {

        /* Set next button enabled/disabled */
        if (isSourceZero || isDestZero) {
            view?.findViewById<Button>(R.id.f5)?.isEnabled = false
        } else {
            view?.findViewById<Button>(R.id.f5)?.isEnabled = enabled
        }
    }

    /**
     * Gold amounts allow 4 decimals and all other currencies 2. The hint matches the filter. With
     * "." as the decimal separator, the hint is "0.0000" for gold and "0.00" otherwise. The
     * separators come from the presenter, so the filter and hint follow its locale.
     */
    override fun showSourceBalance(
        sourceCurrencyType: Currency,
        balance: String
    ) {

        /* Register listener for decimal filter */
        if (currencyService.isGold(sourceCurrencyType)) {

            /* Set decimal filter */
            view?.findViewById<EditText>(R.id.l6)
                ?.setDecimalFilter(4, presenter.getDecimalSeparator().toString(), presenter.getThousandsSeparator().toString())
            view?.findViewById<EditText>(R.id.l6)
                ?.setHint("0${presenter.getDecimalSeparator().toString()}" + fourZeros)
        } else {

            /* Set decimal filter */
            view?.findViewById<EditText>(R.id.l6)
                ?.setDecimalFilter(2, presenter.getDecimalSeparator().toString(), presenter.getThousandsSeparator().toString())
            view?.findViewById<EditText>(R.id.l6)
                ?.setHint("0${presenter.getDecimalSeparator().toString()}" + twoZeros)
        }

        /* Show balance */
        val pair = bindCurrencyRow(
            view?.findViewById(R.id.k6),
            sourceCurrencyType,
            balance,
            view?.findViewById(R.id.p6),
            view?.findViewById(R.id.R2)
        )

        /* Remember source/left currency */
        sourceCurrency = Currency(pair.first.getCode())
    }

    /**
     * Mirrors showSourceBalance for the destination field. It also records the shown currency as
     * destCurrency, which onSaveViewState writes out.
     */
    override fun showDestBalance(destCurrencyType: Currency, balance: String) {

        /* Register listener for decimal filter */
        if (currencyService.isGold(destCurrencyType)) {

            /* Set decimal filter */
            view?.findViewById<EditText>(R.id.N)
                ?.setDecimalFilter(4, presenter.getDecimalSeparator().toString(), presenter.getThousandsSeparator().toString())
            view?.findViewById<EditText>(R.id.N)
                ?.setHint("0${presenter.getDecimalSeparator().toString()}" + fourZeros)
        } else {

            /* Set decimal filter */
            view?.findViewById<EditText>(R.id.N)
                ?.setDecimalFilter(2, presenter.getDecimalSeparator().toString(), presenter.getThousandsSeparator().toString())
            view?.findViewById<EditText>(R.id.N)
                ?.setHint("0${presenter.getDecimalSeparator().toString()}" + twoZeros)
        }

        /* Show balance */
        val pair = bindCurrencyRow(
            view?.findViewById(R.id.M),
            destCurrencyType,
            balance,
            view?.findViewById(R.id.S),
            view?.findViewById(R.id.Y5)
        )

        /* Remember dest/right currency */
        destCurrency = Currency(pair.first.getCode())
    }

    override fun clearInputs() {

        /* Hide source and dest currencies lists */
        view?.findViewById<RecyclerView>(R.id.v5).setGone()
        view?.findViewById<RecyclerView>(R.id.L1).setGone()

        /* Hide overlay */
        view?.findViewById<FrameLayout>(R.id.x3).setGone()
    }

    /**
     * This is compared by identity with the source EditText; any other view counts as the
     * destination. showNoConnection uses the result to pick which field gets focus back.
     */
    override fun showSelectedField(selectedView: View) {

        /* Remember whether the source field is selected */
        sourceSelected = selectedView == view?.findViewById<EditText>(R.id.l6)
    }

    /**
     * A fiat code is shown before its amount and a non-fiat one after it. Each side fills only one
     * of its two slots, and the other stays "". rightCurrencySuffix is assigned exactly once on
     * each branch. The right value shows its sign only for gold.
     */
    override fun showExchangeRate(
        leftCurrencyType: Currency,
        rightCurrencyType: Currency,
        rightValue: String
    ) {

        /* Format data to show the exchange rate between source and dest currencies */
        val formattedCurrency = rightValue.formatCurrency(
            rightCurrencyType,
            showCurrencySign = currencyService.isGold(rightCurrencyType)
        )

        /* Split code into prefix and suffix */
        var leftCurrencyPrefix = ""
        var leftCurrencySuffix = ""
        var rightCurrencyPrefix = ""
        val rightCurrencySuffix: String

        /* Source/left currency data */
        if (leftCurrencyType.isFiat()) {
            leftCurrencyPrefix = leftCurrencyType.getDisplayPrefix()
        } else {
            leftCurrencySuffix = leftCurrencyType.getDisplayPrefix()
        }

        /* Dest/right currency data */

        if (rightCurrencyType.isFiat()) {
            rightCurrencyPrefix = rightCurrencyType.getDisplayPrefix()
            rightCurrencySuffix = ""
        } else {
            rightCurrencySuffix = rightCurrencyType.getDisplayPrefix()
        }
        view?.findViewById<TextView>(R.id.N4)?.text = applicationContext?.getString(
            2131886414,
            leftCurrencyPrefix,
            leftCurrencySuffix,
            rightCurrencyPrefix,
            formattedCurrency,
            rightCurrencySuffix
        )
    }

    /**
     * Saves the currencies last shown by showSourceBalance and showDestBalance, not the ones the
     * bundle carried at construction.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {

        /* Save currency s codes */
        outState.putString(SOURCE_CURRENCY, sourceCurrency.getCode())
        outState.putString(DEST_CURRENCY, destCurrency.getCode())
        super.onSaveViewState(view, outState)
    }

    /**
     * Missing keys fall back to the default currency for the source and the gold code for the
     * destination, the same fallbacks used for the constructor bundle.
     */
    override fun onRestoreViewState(view: View, savedViewState: Bundle) {

        /* Super call */
        super.onRestoreViewState(view, savedViewState)

        /* Restore currency codes */
        val sourceCode = savedViewState.getString(SOURCE_CURRENCY) ?: currencyService.getDefaultCurrency().getCode()
        val destCode = savedViewState.getString(DEST_CURRENCY) ?: currencyService.getGoldCode()

        sourceCurrency = Currency(sourceCode)
        destCurrency = Currency(destCode)
    }

    /**
     * Show balance in UI
     *
     * @param currencyType
     * @param fromTextView
     * @param balance
     */
    private fun showBalance(
        currencyType: Currency,
        fromTextView: TextView?,
        balance: String
    ) {

        /* Format balance */
        val formattedBalance = balance.formatCurrency(currencyType)

        /* Update UI */
        fromTextView?.text = formattedBalance
    }

    /**
     * Show balance
     *
     * @return a <currency, balance> pair
     */
    private fun bindCurrencyRow(
        textName: TextView?,
        currencyCode: Currency,
        balance: String,
        symbol: TextView?,
        balanceView: TextView?
    ): Pair<Currency, String> {

        /* Currency  */
        val result = Pair(currencyCode, balance)

        /* Show currency symbol */
        if (currencyCode.isFiat()) {
            symbol.setInvisible()
        } else {
            symbol.setVisible()
        }

        /* Setup suffix / crypto symbol */
        if (!currencyCode.isFiat()) symbol?.text = currencyCode.getDisplayPrefix()

        /* Show balance */
        showBalance(currencyCode, balanceView, balance)

        /* Setup code */
        textName?.text = currencyCode.getDisplayName()

        /* Return currency and balance */
        return result
    }

    companion object {

        /* Bundle keys */
        private const val SOURCE_CURRENCY = "SOURCE_CURRENCY"
        private const val DEST_CURRENCY = "DEST_CURRENCY"
        /**
         * This key is written by newInstance along with the two currency codes.
         */
        private const val CLIENT_STATUS = "CLIENT_STATUS"

        /**
         * Using static newInstance() function to pass arguments to a Controller
         */
        fun newInstance(
            sourceCurrency: String,
            destCurrency: String,
            clientStatus: ClientStatus
        ): BuySellController {

            /* Create bundle to put the values into */
            val args = Bundle()

            /* Put values */
            args.putString(SOURCE_CURRENCY, sourceCurrency)
            args.putString(DEST_CURRENCY, destCurrency)
            args.putParcelable(CLIENT_STATUS, clientStatus)

            /* Create controller */
            return BuySellController(args)
        }

        /* Tag of this controller */
        val TAG: String = BuySellController::class.java.simpleName
    }
}
