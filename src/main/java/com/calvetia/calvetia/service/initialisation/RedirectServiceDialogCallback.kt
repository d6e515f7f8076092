/*
 * Merges the single-button and double-button dialog callbacks into one type, so one object can be
 * handed to the redirect flow's dialogs.
 */
package com.calvetia.calvetia.service.initialisation

import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface RedirectServiceDialogCallback : SingleButtonDialogCallback,
    DoubleButtonDialogCallback
