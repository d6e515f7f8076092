/*
 * Dismissible one-button alert with the bank account hold message, an OK button, and no title or
 * callback.
 */
package com.calvetia.calvetia.alerts

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class BankloadCurrenciesAlert(controller: BaseController) : DismissibleSingleButtonAlert(
        controller = controller,
        message = R.string.bank_account_hold_alert_message,
        buttonLabel = R.string.shared_ok
)
