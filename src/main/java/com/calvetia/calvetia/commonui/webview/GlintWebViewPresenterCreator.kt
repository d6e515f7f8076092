/*
 * Builds a GlintWebViewPresenter from the session, locale and version services held by the app's
 * modules, creating a new presenter on each call.
 */
package com.calvetia.calvetia.commonui.webview

import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.module.VersionModule

object GlintWebViewPresenterCreator {

    fun createPresenter(): GlintWebViewPresenter = GlintWebViewPresenterImpl(
        SessionModule.getSessionStore(),
        LocaleModule.createLocaleService(),
        VersionModule.versionService
    )
}
