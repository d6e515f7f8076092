/*
 * Builds the request headers for web pages: fixed user agent and platform values, plus the current
 * language tag, app version and session token.
 */
package com.calvetia.calvetia.commonui.webview

import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.service.version.VersionService
import com.calvetia.calvetia.session.SessionStore

class GlintWebViewPresenterImpl(
    private val sessionStore: SessionStore,
    private val localeService: LocaleService,
    private val versionService: VersionService
) : GlintWebViewPresenter {

    private object Header {
        val USER_AGENT = "User-Agent"
        val ACCEPT_LANGUAGE = "Accept-language"
        val GLINT_PLATFORM = "glint-platform"
        val GLINT_VERSION = "glint-version"
        val X_GLINT_ST = "x-glint-st"
    }

    /**
     * A new map is built on every call, so the token and language are read when the page loads,
     * not when the presenter is created.
     */
    override fun getHeaders(): Map<String, String> = mapOf(
        Header.USER_AGENT to "Acme Android client",
        Header.ACCEPT_LANGUAGE to localeService.languageTag,
        Header.GLINT_PLATFORM to "Android",
        Header.GLINT_VERSION to versionService.getVersion(),
        Header.X_GLINT_ST to sessionStore.sessionToken
    )
}
