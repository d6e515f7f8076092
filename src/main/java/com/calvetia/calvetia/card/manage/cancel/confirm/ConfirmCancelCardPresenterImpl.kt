/*
 * Presenter for the cancel confirmation. cancelCard hands the card id to root navigation's
 * cancel-card screen, and destroy clears subscriptions and drops the view.
 */
package com.calvetia.calvetia.card.manage.cancel.confirm

import com.calvetia.calvetia.navigation.RootNavigationService

import io.reactivex.disposables.CompositeDisposable

class ConfirmCancelCardPresenterImpl(
        private var view: ConfirmCancelCardView?,
        private val navigation: RootNavigationService) : ConfirmCancelCardPresenter {

    companion object {

        private val TAG = ConfirmCancelCardPresenterImpl::class.java.simpleName
    }

    private val disposables = CompositeDisposable()

    override fun destroy() {
        // clear disposes the contained subscriptions but leaves the composite able to accept new
        // ones.
        this.disposables.clear()
        this.view = null
    }

    override fun cancelCard(uuid: String) {
        navigation.showCancelCard(uuid)
    }

}
