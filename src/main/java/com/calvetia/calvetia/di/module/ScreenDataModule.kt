/*
 * Dagger module grouping three unrelated bindings, for the card screen data, login error and
 * top-up screen services, each a no-argument implementation.
 */
package com.calvetia.calvetia.di.module

import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.card.CardScreensDataServiceImpl
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorServiceImpl
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.topup.TopUpScreenServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ScreenDataModule {

    /**
     * None of these methods carries a scope annotation, so each injection site gets its own new
     * instance.
     */
    @Provides
    fun createCardScreensDataService() : CardScreensDataService {
        return CardScreensDataServiceImpl()
    }

    @Provides
    fun createLoginEmailPassErrorService() : LoginEmailPassErrorService {
        return LoginEmailPassErrorServiceImpl()
    }

    @Provides
    fun createTopUpScreenService() : TopUpScreenService {
        return TopUpScreenServiceImpl()
    }
}
