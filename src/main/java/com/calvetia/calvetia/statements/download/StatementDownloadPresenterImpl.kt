/*
 * Drives the statement download screen: it loads the available statement periods, keeps the user's
 * FROM and TO choices as indexes into that list, and queues a PDF download for the chosen range.
 * The choices live in a StatementSelectionModel held by the selection service, which the date
 * picker reads and writes between visits. start and onDialogDismissed both end in
 * updateSelectedDates, which normalises the indexes and refreshes the fields. The TO picker sees
 * only the dates from the FROM date onward, so TO indexes are converted between list-relative and
 * full-list form on the way out and back.
 */
package com.calvetia.calvetia.statements.download

import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.module.DownloadModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.statements.FromToDate
import com.calvetia.calvetia.remote.model.statements.FromToDates
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.statements.selection.StatementSelectionModel
import com.calvetia.calvetia.statements.selection.StatementSelectionService
import com.calvetia.calvetia.util.DateUtil
import io.reactivex.disposables.CompositeDisposable

internal class StatementDownloadPresenterImpl(
    private var view: StatementDownloadView?,
    private val navigation: RootNavigationService,
    private val title: String,
    private val selectionService: StatementSelectionService?,
    private val store: SessionStore,
    private val remoteService: RemoteService,
    private val errorHandlerServiceV2: ErrorHandlerServiceV2
) : StatementDownloadPresenter {

    private val disposables = CompositeDisposable()
    /**
     * fromIndex and toIndex are full-list positions, with -1 meaning no choice.
     */
    private var fromIndex: Int = -1
    private var toIndex: Int = -1
    /**
     * Where the TO picker's list begins in the full list: the FROM index, or 0 when no valid FROM
     * is set.
     */
    private var listStart: Int = 0

    private fun loadDates() {
        val model = selectionService?.retrieveModel()

        val fromToDates = model?.dates?.dates ?: ArrayList()

        // Dates are fetched from the remote service only when the model holds none; otherwise the
        // stored list is reused.
        if (fromToDates.isEmpty()) {
            disposables.add(
                remoteService.getStatements()
                    .subscribe(
                        { onDatesLoaded(model, it) },
                        { onDatesError(it) }
                    )
            )
        } else {
            updateSelectedDates()
        }
    }

    private fun onDatesLoaded(model: StatementSelectionModel?, it: List<FromToDate>) {
        view?.hideLoading()
        // The fetched periods are stored and saved before updateSelectedDates reads the model
        // back.
        model?.dates = FromToDates(it)
        selectionService?.setModel(model)
        updateSelectedDates()
    }

    private fun onDatesError(e: Throwable) {
        view?.hideLoading()
        errorHandlerServiceV2.processApiError(e, view, "statements")
    }

    private fun resetViews() {
        view?.clearFromDate()
        view?.clearToDate()
        view?.disableDownload()
    }

    override fun start() {
        view?.showLoading()
        loadDates()
    }

    override fun onFromClicked() {
        val model = selectionService?.retrieveModel()
        val fromToDates: List<FromToDate> = model?.dates?.dates ?: ArrayList()

        // The type is set before the model is passed on to the FROM picker.
        model?.type = StatementSelectionModel.DateSelectionType.FROM
        selectionService?.setModel(model)

        // The FROM picker always gets the full list, so its tapped index is already a full-list
        // index.
        navigation.showStatementDatePicker(FromToDates(fromToDates), selectionService?.retrieveModel())
    }

    override fun onDialogDismissed() {
        loadDates()
    }

    override fun downloadStatement() {
        val model = selectionService?.retrieveModel()
        val fromToDates: List<FromToDate> = model?.dates?.dates ?: ArrayList()

        val token = store.sessionToken
        val baseUrl = remoteService.getBaseUrl()

        // Indexes straight into the list, relying on download having been enabled only with both
        // indexes above -1.
        val from = fromToDates[fromIndex].from
        val to = fromToDates[toIndex].to

        val url = "${baseUrl}v2/statement?from=$from&to=$to"

        // Only the fields are cleared; the model keeps its indexes, so the next
        // updateSelectedDates shows the same range again.
        resetViews()

        val formattedFrom = DateUtil.formatServerDateShortMonth(from, LocaleModule.createLocaleService().getLocale())
        val formattedTo = DateUtil.formatServerDateShortMonth(to, LocaleModule.createLocaleService().getLocale())
        val name = "$formattedFrom to $formattedTo"

        view?.showDownloadStarted()
        // The same label is used for the first two arguments and, with a .pdf suffix, for the
        // last; the session token goes along with the URL.
        DownloadModule.downloadService.enqueue(
            "$title $name",
            "$title $name",
            url,
            token,
            "$title $name.pdf"
        )
    }

    override fun onToClicked() {
        val model = selectionService?.retrieveModel()
        var fromToDates: List<FromToDate> = model?.dates?.dates ?: ArrayList()

        model?.type = StatementSelectionModel.DateSelectionType.TO
        // The stored TO index is given relative to the TO picker's list, matching what a tap stores.
        if (toIndex > -1) model?.endIndex = toIndex - listStart
        selectionService?.setModel(model)

        // With a FROM date set, the TO picker lists only dates from listStart on, so a TO before
        // the FROM can't be tapped.
        if (fromIndex != -1) {
            fromToDates = fromToDates.subList(listStart, fromToDates.size)
        }

        navigation.showStatementDatePicker(FromToDates(fromToDates), selectionService?.retrieveModel())
    }

    /**
     * Example with 10 dates and FROM at index 3: the TO picker shows indexes 3 to 9 as 0 to 6;
     * tapping 2 stores endIndex 2 with type TO, and here toIndex becomes 2 + 3 = 5. It is saved as
     * 5 with type FROM, and the next onToClicked turns it back into 2 before opening the picker,
     * so backing out without a tap still maps to 5.
     */
    fun updateSelectedDates() {
        val model = selectionService?.retrieveModel()
        val fromToDates: List<FromToDate> = model?.dates?.dates ?: ArrayList()

        fromIndex = model?.startIndex ?: -1
        toIndex = model?.endIndex ?: -1
        val dateSelectionType = model?.type ?: StatementSelectionModel.DateSelectionType.FROM
        listStart = if (fromIndex == -1) 0 else fromIndex
        // the TO picker lists dates starting at the FROM date, so shift a tap back to a full-list index
        if (dateSelectionType == StatementSelectionModel.DateSelectionType.TO && toIndex > -1)
            toIndex += listStart

        // FROM field
        if (fromIndex <= -1 || fromToDates.size <= fromIndex) {
            // An out-of-range FROM resets listStart to 0, so a later TO picker shows the full
            // list.
            listStart = 0
            view?.clearFromDate()
        } else {
            view?.setFromDate(fromToDates[fromIndex].display)
        }

        // TO field
        if (dateSelectionType == StatementSelectionModel.DateSelectionType.FROM
            && fromIndex > toIndex) {
            // A FROM chosen after the current TO drops the TO, e.g. FROM 6 against TO 5; with no
            // TO, toIndex -1 takes this branch too.
            view?.clearToDate()
            toIndex = -1
        } else {
            if (toIndex <= -1 || fromToDates.size <= toIndex) {
                view?.clearToDate()
                toIndex = -1
            } else {
                view?.setToDate(fromToDates[toIndex].display)
            }
        }

        // Indexes are saved in full-list form and type goes back to FROM, so the shift above
        // applies only to a value written by the TO picker or by onToClicked.
        model?.startIndex = fromIndex
        model?.endIndex = toIndex
        model?.type = StatementSelectionModel.DateSelectionType.FROM
        model?.dates = FromToDates(fromToDates)
        selectionService?.setModel(model)

        // Download is enabled only when both choices are present.
        if (fromIndex > -1 && toIndex > -1) {
            view?.enableDownload()
        } else {
            view?.disableDownload()
        }
    }

    override fun destroy() {
        // Disposing stops pending date requests; with view null, any later call leaves the screen
        // untouched.
        disposables.dispose()
        view = null
    }
}
