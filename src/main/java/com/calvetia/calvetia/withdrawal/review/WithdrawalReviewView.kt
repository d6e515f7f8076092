/*
 * Callbacks the presenter uses to put the amount and details text on screen.
 */
package com.calvetia.calvetia.withdrawal.review

interface WithdrawalReviewView {

    fun showAmount(amount: String)
    fun showDetails(details: String)
}
