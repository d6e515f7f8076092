/*
 * Fills the review view with the stored amount and with detail text built from the fields read two
 * at a time. On confirm, it hands the amount, currency and request fields to navigation for the
 * withdrawal step. The view reference can be null, and destroy clears it.
 */
package com.calvetia.calvetia.withdrawal.review

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.currency.CurrencyType
import java.util.HashMap

class WithdrawalReviewPresenteImpl(
    view: WithdrawalReviewView?,
    private val navigation:
    RootNavigationService,
    private val amount: String,
    private val currency: CurrencyType,
    private val fields: List<String>,
    private val requestFields: HashMap<String, String>
) : WithdrawalReviewPresenter {

    private var view: WithdrawalReviewView? = view

    override fun renderDetails() {
        view?.showAmount(amount)

        // Each field consists of 2 strings title and content
        val detailsBuilder = StringBuilder(fields.size / 2)
        // Set fields
        for (i in 0 until fields.size step 2) {
            // With four fields, this builds two lines. Each line is a title followed directly by
            // its content, with no separator between them.
            detailsBuilder.apply {
                append(fields[i])
                append(fields[i + 1])
                append("\n")
            }
        }
        view?.showDetails(detailsBuilder.toString())
    }

    override fun confirm() {
        navigation.showWithdrawalProcess(
            amount,
            currency,
            requestFields
        )
    }

    override fun destroy() {
        // After this, renderDetails still builds the text but shows nothing.
        view = null
    }
}
