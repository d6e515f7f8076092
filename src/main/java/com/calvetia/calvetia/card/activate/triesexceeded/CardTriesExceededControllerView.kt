/*
 * View contract held by the tries-exceeded presenter; it adds nothing beyond the single-button
 * dialog callbacks.
 */
package com.calvetia.calvetia.card.activate.triesexceeded

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface CardTriesExceededControllerView : SingleButtonDialogCallback
