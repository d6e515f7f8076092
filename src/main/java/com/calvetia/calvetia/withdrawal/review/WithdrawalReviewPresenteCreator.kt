/*
 * Builds the review presenter and turns the Conductor router into a root navigation service, so
 * the presenter never holds the router itself. All other arguments pass through unchanged.
 */
package com.calvetia.calvetia.withdrawal.review

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.service.currency.CurrencyType
import java.util.HashMap

object WithdrawalReviewPresenteCreator {

    fun create(
        view: WithdrawalReviewView,
        router: Router,
        amount: String,
        currency: CurrencyType,
        fields: List<String>,
        requestFields: HashMap<String, String>
    ): WithdrawalReviewPresenter {
        return WithdrawalReviewPresenteImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            amount = amount,
            currency = currency,
            fields = fields,
            requestFields = requestFields
        )
    }
}
