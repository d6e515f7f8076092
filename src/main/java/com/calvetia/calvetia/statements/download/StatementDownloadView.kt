/*
 * Calls the download presenter makes for the FROM and TO fields, the download button, loading
 * state and a download-started notice.
 */
package com.calvetia.calvetia.statements.download

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface StatementDownloadView : SingleButtonDialogCallback {

    fun setFromDate(displayValue: String)

    fun setToDate(displayValue: String)

    fun clearFromDate()

    fun clearToDate()

    fun enableDownload()

    fun disableDownload()

    fun showLoading()

    fun hideLoading()

    fun showDownloadStarted()

}
