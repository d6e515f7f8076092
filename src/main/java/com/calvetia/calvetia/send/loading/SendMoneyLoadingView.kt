package com.calvetia.calvetia.send.loading

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

/**
 * View interface that should be implemented by the [SendMoneyLoadingController].
 * It defines callback functions available to the presenter.
 */
interface SendMoneyLoadingView : SingleButtonDialogCallback
