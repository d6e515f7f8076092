/*
 * Supplies the header map that GlintWebView sends with each page load.
 */
package com.calvetia.calvetia.commonui.webview

interface GlintWebViewPresenter {

    fun getHeaders(): Map<String, String>
}
