/*
 * Pairs the view and view model with a new locale service, which the presenter uses to format the
 * date of birth.
 */
package com.calvetia.calvetia.profile.detail

import com.calvetia.calvetia.module.LocaleModule

object ProfileDetailPresenterCreator {

    fun createPresenter(
        v: ProfileDetailView,
        viewModel: ProfileDetailViewModel
    ): ProfileDetailPresenter {
        return ProfileDetailPresenterImpl(v, viewModel, LocaleModule.createLocaleService())
    }

}
