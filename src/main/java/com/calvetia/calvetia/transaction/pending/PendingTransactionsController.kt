/*
 * Shows a paged list of pending transactions for one account and forwards every user event to a
 * presenter, which calls back through the PendingTransactionsView methods to fill the list, toggle
 * the progress bar and end the refresh. The input data and account id travel in the Bundle built
 * by newInstance and are read when the controller is constructed. onCreateView injects the
 * services first, because initPresenter passes them to the creator. The presenter, adapter and
 * listeners exist only when input data was found, so onAttach checks that the presenter is
 * initialised before starting it.
 */
package com.calvetia.calvetia.transaction.pending

import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.transaction.detail.TransactionDetailController
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.transaction.pending.adapter.PendingTransactionsAdapter
import com.calvetia.calvetia.transaction.pending.detail.PendingTransactionDetailController
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem
import kotlinx.android.synthetic.main.controller_transaction_pending.view.*

class PendingTransactionsController(bundle: Bundle) :
    BaseController(bundle), PendingTransactionsView {

    companion object {
        const val INPUT_DATA_KEY = "INPUT_DATA"
        const val ACCOUNT_ID_KEY = "ACCOUNT_ID"

        val TAG: String = PendingTransactionsController::class.java.simpleName

        /**
         * Packs both arguments into the Bundle that the field initializers below read back under
         * the same keys.
         */
        fun newInstance(inputData: TransactionInputData, accountId: String): BaseController {
            return PendingTransactionsController(Bundle().apply {
                putParcelable(INPUT_DATA_KEY, inputData)
                putString(ACCOUNT_ID_KEY, accountId)
            })
        }
    }

    // These are filled by the injection at the start of onCreateView; reading one earlier throws
    // because they are lateinit.
    lateinit var alertsService: AlertsService
    lateinit var toastsService: ToastsService
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    lateinit var redirectService: RedirectService

    // This is null when the key is missing or holds a different Parcelable type, and then
    // onCreateView creates no presenter, adapter or listeners.
    private val inputData: TransactionInputData? =
        bundle.getParcelable<Parcelable>(INPUT_DATA_KEY) as? TransactionInputData

    private lateinit var presenter: PendingTransactionsPresenter
    private lateinit var adapter: PendingTransactionsAdapter

    private val accountId: String? = bundle.getString(ACCOUNT_ID_KEY)

    private var translationY = 0f

    private fun setUpListeners(view: View) {
        view.topBar.setNavigationClickListener {
            activity?.onBackPressed()
        }
        // Pull-to-refresh is bound straight to the presenter, so initPresenter must have run
        // before this call.
        view.swipe_refresh.setOnRefreshListener(presenter::onRefresh)
    }

    private fun initPresenter() {
        // The parent controller's router is preferred when this controller is nested, so dialogs
        // and error screens open in the outer stack; a missing account id is passed as an empty
        // string.
        presenter = PendingTransactionsPresenterCreator.createPresenter(
            this,
            parentController?.router ?: router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            accountId ?: ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_transaction_pending, container, false)

        translationY = view.progressbar.translationY

        if (inputData != null) {
            initPresenter()
            setUpListeners(view)

            adapter = PendingTransactionsAdapter(presenter::onCellClicked)
            view.recyclerView.apply {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only the idle state is forwarded, so the presenter hears once when a
                        // scroll settles rather than on every scrolled frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            presenter.onScrollIdle()
                        }
                    }
                })
                // The qualified this is needed because inside apply the bare name adapter would be
                // the RecyclerView's own adapter property.
                adapter = this@PendingTransactionsController.adapter
            }
        }

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogAction()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // This is skipped when inputData was null, because the presenter was never created then.
        if (::presenter.isInitialized) {
            presenter.start()
        }
    }

    // MARK: - View presenter
    override fun getLastVisiblePosition(): Int {
        // Falls back to 0 when the view is gone or the layout manager is not linear;
        // findLastVisibleItemPosition itself returns RecyclerView.NO_POSITION (-1) when no item is
        // shown.
        return (view?.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
    }

    override fun clearItems() {
        adapter.clearItems()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing any dialog finishes the whole activity, not only this screen.
        activity?.finish()
    }

    override fun onLoadComplete() {
        // Stops the pull-to-refresh spinner, and does nothing when the view is already destroyed.
        view?.swipe_refresh?.isRefreshing = false
    }

    override fun openTransactionDetail(item: PendingTransactionsAdapterItem) {
        val manager = (activity as MainActivity).supportFragmentManager
        // The detail opens as a dialog on the activity's fragment manager, tagged with
        // TransactionDetailController's tag rather than this controller's TAG.
        PendingTransactionDetailController.newInstance(item).show(manager, TransactionDetailController.TAG)
    }

    override fun showItems(items: List<PendingTransactionsAdapterItem>, allDataLoaded: Boolean) {
        // Items are appended, not replaced, so reloading from the first page depends on clearItems
        // being called first.
        adapter.appendItems(items, allDataLoaded)
    }

    override fun showLoading() {
        // This must precede the visibility change so the transition captures the start state and
        // animates the progress bar appearing.
        TransitionManager.beginDelayedTransition(view?.rootLayout)
        view?.progressbar?.setVisible()
    }

    override fun hideLoading() {
        TransitionManager.beginDelayedTransition(view?.rootLayout)
        view?.progressbar?.setGone()
    }
    // MARK: - View presenter
}
