/*
 * Loads an account's pending transactions one page at a time into a view, and fetches more when
 * the user scrolls near the end of the list. loadNextPage checks the loading and allDataLoaded
 * flags. It then requests either the first page by account or the next page by URL. A response
 * goes through onTransactionsReceived, buildItems and showItems, and then maybeLoadNextPage may
 * start another fetch straight away. onRefresh resets this state and cancels open requests.
 * destroy drops the view and disposes the subscriptions.
 */
package com.calvetia.calvetia.transaction.pending

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactionsAdapterItem
import com.calvetia.calvetia.transaction.pending.models.toAdapterItem

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

class PendingTransactionsPresenterImpl(
    private var view: PendingTransactionsView?,
    private val remoteService: RemoteService,
    private val dialogService: DialogService,
    private val errorHandlerService: ErrorHandlerService,
    private val localeService: LocaleService,
    private val accountId: String,
    private val analyticsService: AnalyticsService
) : PendingTransactionsPresenter {

    /**
     * True while a request is in flight, so repeated calls to loadNextPage do nothing. It is set
     * back to false on success, on error, on an unavailable network and on refresh.
     */
    private var loading: Boolean = false
    /**
     * Set by onRefresh, so the view is cleared only when the first refreshed page arrives, and the
     * old rows stay visible until then.
     */
    private var clearOnNextLoad = false
    /**
     * Becomes true when a response has no next page. It stops further loads until onRefresh.
     */
    private var allDataLoaded: Boolean = false
    /**
     * When empty, the next request is the first page by account. Otherwise it holds the URL of the
     * following page.
     */
    private var nextPage: String = ""
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Tracks every row passed to the view. Only its size is read, by isNearEnd.
     */
    private val items = ArrayList<PendingTransactionsAdapterItem>()

    private companion object {
        // With 20 rows, a load starts once the last visible position reaches 18.
        const val NEXT_PAGE_INDEX_THRESHOLD = 2
    }

    /**
     * Builds an optional pending-balance row followed by the transaction rows.
     * onTransactionsReceived passes a null account, so that path never produces a balance row.
     */
    private fun buildItems(
        account: Transactions.Account?,
        transactionsList: List<PendingTransactions.Transaction>,
        locale: Locale
    ): List<PendingTransactionsAdapterItem> {
        val adapterItems = ArrayList<PendingTransactionsAdapterItem>()

        val balance = if (
            account?.balance != null &&
            account.balance.pending != null &&
            account.balance.pending.isNotBlank()
        ) {
            account.balance.pending
        } else {
            null
        }
        // The comparison is on the string, so only a pending value of exactly "0.00" hides the
        // balance row.
        if (balance != null && balance != "0.00") {
            val balanceAdapterItem = PendingTransactionsAdapterItem(
                pendingBalance = balance
            )
            adapterItems.add(balanceAdapterItem)
        }

        // Transactions without an amount value, a date or a title are dropped, so fewer rows can
        // appear than the response holds.
        val items = transactionsList.filter {
            !(it.amount?.value == null || it.date == null || it.title == null)
        }

        adapterItems += items.map { it.toAdapterItem(locale) }

        return adapterItems
    }

    private fun isNearEnd(): Boolean {
        // A last visible position of 0 also counts as near the end. Without a view, the result is
        // true only while at most two rows are held.
        return ((view?.getLastVisiblePosition() ?: 0) >= items.size - NEXT_PAGE_INDEX_THRESHOLD ||
            view?.getLastVisiblePosition() == 0)
    }

    private fun onTransactionsReceived(transactionsResponse: PendingTransactions.Response) {
        // A null list, or null entries in it, leave no rows. A null nextPage becomes "", which
        // marks the last page.
        val transactionsList = transactionsResponse.transactions?.filterNotNull() ?: ArrayList()
        nextPage = transactionsResponse.nextPage ?: ""

        val listItems = buildItems(null, transactionsList, localeService.getLocale())

        // This must be set before showItems, so the view receives the end flag, and before
        // maybeLoadNextPage, so no further fetch starts.
        allDataLoaded = nextPage == ""
        showItems(listItems)

        // showItems has already cleared loading, so this can chain another fetch when the list
        // still does not reach the near-end threshold.
        maybeLoadNextPage()

        view?.onLoadComplete()
    }

    private fun onTransactionsReceivingError(throwable: Throwable) {
        view?.hideLoading()
        loading = false
        // The error handler may throw. Unknown-host and timeout errors from it become a
        // server-unavailable dialog, and any other exception is rethrown.
        try {
            errorHandlerService.handleGeneralError(throwable, "transactions")
        } catch (exception: Exception) {
            when (exception) {
                // $COVERAGE-OFF$
                is UnknownHostException, is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                // $COVERAGE-ON$

                else -> throw exception
            }
        }
    }

    private fun maybeLoadNextPage() {
        if (isNearEnd() && !allDataLoaded) {
            loadNextPage()
        }
    }

    /**
     * Clearing the view before appending means a refresh replaces rows instead of adding to them.
     * loading is cleared last.
     */
    private fun showItems(adapterItems: List<PendingTransactionsAdapterItem>) {
        if (clearOnNextLoad) {
            view?.clearItems()
            clearOnNextLoad = false
        }
        adapterItems.forEach {
            items += it
        }
        view?.showItems(adapterItems, allDataLoaded)
        view?.hideLoading()

        loading = false
    }

    // Public

    override fun start() = loadNextPage()

    override fun onScrollIdle() = maybeLoadNextPage()

    /**
     * Retries the same request, because nextPage is left unchanged by errors.
     */
    override fun onDialogAction() = loadNextPage()

    override fun onCellClicked(item: PendingTransactionsAdapterItem) {
        view?.openTransactionDetail(item)
        analyticsService.logEvent(
            AnalyticsEvent.TRANSACTION_ITEM_CLICK,
            "from" to "transactions",
            "currency" to item.currency,
            "status" to item.status,
            "transaction_type" to item.type
        )
    }

    override fun destroy() {
        view = null
        disposables.dispose()
    }

    /**
     * clear() cancels any in-flight request, so a stale page cannot be appended to the refreshed
     * list. loading is reset so the new request is not blocked.
     */
    override fun onRefresh() {
        disposables.clear()
        allDataLoaded = false
        loading = false
        nextPage = ""

        clearOnNextLoad = true
        items.clear()
        loadNextPage()
    }

    /**
     * An empty nextPage asks for the first page by accountId, and any other value fetches that
     * URL. A NetworkUnavailableException thrown while making the request shows a dialog. Errors
     * delivered later go to onTransactionsReceivingError.
     */
    fun loadNextPage() {
        if (!loading && !allDataLoaded) {
            view?.showLoading()
            if (!(nextPage.isNotEmpty())) {
                try {
                    loading = true
                    disposables.add(
                        remoteService.getPendingTransactions(
                            accountId
                        ).subscribe({ transactionsResponse -> onTransactionsReceived(transactionsResponse = transactionsResponse) },
                            { throwable ->
                                // $COVERAGE-OFF$
                                onTransactionsReceivingError(throwable = throwable)
                                // $COVERAGE-ON$
                            })
                    )
                } catch (e: NetworkUnavailableException) {
                    loading = false
                    dialogService.showNetworkUnavailable(view)
                }
            } else {
                try {
                    loading = true
                    disposables.add(
                        remoteService.getPendingTransactionsByUrl(nextPage)
                            .subscribe({ transactionsResponse -> onTransactionsReceived(transactionsResponse) },
                                { throwable -> onTransactionsReceivingError(throwable) })
                    )
                } catch (e: NetworkUnavailableException) {
                    loading = false
                    dialogService.showNetworkUnavailable(view)
                }
            }
        }
    }
}
