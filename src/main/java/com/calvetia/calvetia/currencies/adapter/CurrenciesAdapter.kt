/*
 * Backs the currencies list with a RecyclerView adapter that keeps no row data itself. A
 * CurrenciesAdapterPresenter built in init owns that data and answers count, view type and
 * binding. Each CurrencyViewHolder exposes a small setter interface that the presenter fills per
 * row, and its clicks flow back to the presenter. Calls the presenter makes on
 * CurrenciesAdapterView either redraw all rows or forward to the host CurrenciesHomeView.
 */
package com.calvetia.calvetia.currencies.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.currencies.CurrenciesHomeView
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import java.math.BigDecimal

class CurrenciesAdapter(accounts: List<AccountResponse>,
                        singleButtonCallback: SingleButtonDialogCallback,
                        paymentInstrument: PaymentInstrumentResponse?,
                        clientStatus: ClientStatus, p2pEnabled: Boolean,
                        countryOfResidence: String,
                        router: Router,
                        currencyService: CurrencyService,
                        alertsService: AlertsService,
                        toastsService: ToastsService,
                        redirectService: RedirectService,
                        loginEmailPassErrorService: LoginEmailPassErrorService,
                        mainView: CurrenciesHomeView?) : RecyclerView.Adapter<CurrenciesAdapter.CurrencyViewHolder>(), CurrenciesAdapterView {

    private lateinit var presenter: CurrenciesAdapterPresenter
    /**
     * Declared before init, so it is already set when the presenter receives this adapter during
     * construction. It is nullable, so the navigation forwards below do nothing without a host
     * view.
     */
    private var view: CurrenciesHomeView? = mainView

    /**
     * Runs while the adapter is still being constructed. Item count and binding depend on this
     * presenter, so it must exist before RecyclerView queries the adapter.
     */
    init {
        presenter = CurrenciesAdapterPresenterCreator.createPresenter(this, accounts,
            clientStatus, paymentInstrument, p2pEnabled, countryOfResidence, router,
            currencyService, alertsService, toastsService, redirectService,
            loginEmailPassErrorService, singleButtonCallback)
    }

    /**
     * Both this method and refreshSelection redraw every row rather than a changed range.
     */
    override fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    override fun refreshSelection() {
        notifyDataSetChanged()
    }

    /**
     * Only hands the new data to the presenter; the adapter stores none of it.
     */
    override fun showData(accounts: List<AccountResponse>, ratesList: Map<Currency, String>, defaultCurrencyType: Currency, localBalances: Map<Currency, BigDecimal>, paymentInstrument: PaymentInstrumentResponse?) {
        presenter.updateData(accounts, ratesList, defaultCurrencyType, localBalances, paymentInstrument)
    }

    /**
     * Forwards to the host view's navigation. A null host makes this method and showBlockedCard
     * no-ops.
     */
    override fun showInactiveCard() {
        view?.navigateToTopUp()
    }

    override fun showBlockedCard() {
        view?.navigateToAddCurrency()
    }

    /**
     * Routes the choice back into the presenter rather than acting on it here.
     */
    override fun showSelectedCurrency(currency: Currency) {
        presenter.onCurrencyClicked(currency)
    }

    /**
     * Returns this adapter, so code holding only the CurrenciesAdapterView interface can reach the
     * RecyclerView adapter.
     */
    override val adapter: RecyclerView.Adapter<CurrencyViewHolder>
        get() = this

    /**
     * Every view type inflates the same cell layout, so the value from getItemViewType does not
     * change the row layout here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_currency, parent, false)
        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        presenter.bindViewHolder(position, holder)
    }

    override fun getItemCount() = presenter.getCount()

    override fun getItemViewType(position: Int) = presenter.getItemViewType(position)

    /**
     * Declared inner so its click handlers can reach the enclosing adapter's presenter.
     */
    inner class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view), CurrenciesAdapterView.CurrencyViewHolderView {

        // The colours are resolved once when the holder is created and reused on every bind.
        private val goldTint = itemView.context.resources.getColor(2131099833)
        private val goldTextColor = itemView.context.resources.getColor(2131099829)
        private val defaultTint = itemView.context.resources.getColor(2131099825)
        private val defaultTextColor = itemView.context.resources.getColor(2131099835)

        override fun setGoldVisible(isGold: Boolean) {
            val tint = if (isGold) goldTint else defaultTint
            val color = if (isGold) goldTextColor else defaultTextColor

            itemView.findViewById<ImageView>(R.id.backgroundIv).setColorFilter(tint)
            itemView.findViewById<ImageView>(R.id.bottomBackgroundIv).setColorFilter(tint)
            itemView.findViewById<TextView>(R.id.currencyTypeTv).setTextColor(color)
        }

        // Hides the default-amount group on the default currency's own row and shows it on every
        // other row. The text is set either way, so a null amount clears it.
        override fun setDefaultAmount(isDefaultCurrency: Boolean, defaultAmount: String?) {
            if (isDefaultCurrency) itemView.findViewById<Group>(R.id.defaultCurrencyAmountGroup)?.setGone()
            else itemView.findViewById<Group>(R.id.defaultCurrencyAmountGroup)?.setVisible()
            itemView.findViewById<TextView>(R.id.defaultCurrencyAmountTv).text = defaultAmount
        }

        // The row's click listener is replaced on each bind, so a recycled holder reports the
        // account it currently shows. The currency label is shown upper-cased, but the click
        // passes the string as received. The click also passes pendingBalance, which is not
        // displayed in the row. Tapping the linked area triggers a presenter refresh.
        override fun bindAccount(currency: String, balance: String, pendingBalance: String, rate: String, isGold: Boolean, isLinkedCurrency: Boolean, link: String, accountId: String) {
            itemView.findViewById<TextView>(R.id.currencyTypeTv).text = currency.toUpperCase()
            itemView.findViewById<TextView>(R.id.currencyAmountTv).text = balance
            itemView.findViewById<TextView>(R.id.currencyRateTv).text = rate
            itemView.findViewById<TextView>(R.id.linkTv).text = link
            itemView.findViewById<ConstraintLayout>(R.id.linkedCl).setLinkedVisibility(isLinkedCurrency)
            itemView.findViewById<ConstraintLayout>(R.id.linkedCl).setOnClickCallback {
                presenter.refresh()
            }

            itemView.setOnClickListener {
                presenter.openCurrencyDetails(
                    currency,
                    balance,
                    pendingBalance,
                    rate,
                    accountId
                )
            }
        }
    }
}
