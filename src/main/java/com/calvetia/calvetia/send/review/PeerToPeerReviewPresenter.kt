/*
 * Two calls the review controller drives: start and submit.
 */
package com.calvetia.calvetia.send.review

interface PeerToPeerReviewPresenter {
    fun start()
    fun submit()
}
