/*
 * Actions the review screen triggers: render, confirm, and release the view.
 */
package com.calvetia.calvetia.withdrawal.review

interface WithdrawalReviewPresenter {

    fun renderDetails()
    fun confirm()
    fun destroy()
}
