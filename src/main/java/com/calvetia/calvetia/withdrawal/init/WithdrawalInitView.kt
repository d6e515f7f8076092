/*
 * Declares no members beyond the single-button dialog callbacks it inherits.
 */
package com.calvetia.calvetia.withdrawal.init

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface WithdrawalInitView : SingleButtonDialogCallback {

}
