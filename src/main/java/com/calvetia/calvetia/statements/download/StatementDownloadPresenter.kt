package com.calvetia.calvetia.statements.download

/**
 * The presenter for [StatementDownloadController]
 */
interface StatementDownloadPresenter {

    /**
     * Called once the views are bound.
     */
    fun start()

    fun onFromClicked()

    fun onToClicked()

    /**
     * Expects storage permissions to be granted already.
     */
    fun downloadStatement()
    fun onDialogDismissed()

    /**
     * Drops the request still running, so it can't reach the view once it is gone.
     */
    fun destroy()
}
