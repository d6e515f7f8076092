package com.calvetia.calvetia.commonui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import e.b.s
import e.b.z.a_2

class GlintWebView(
    context: Context?,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    private val disposables = a_2()
    private lateinit var presenter: GlintWebViewPresenter

    /**
     * Safe to call off the main thread: this method only starts a worker thread. Calling it before
     * inflation finishes fails, because the presenter is created in onFinishInflate.
     */
    fun loadUrlInBackground(url: String) {
        val webView = this
        // Headers are read off the main thread, the page is then loaded on the main thread.
        Thread {
            fetchHeadersAndLoad(webView, url)
        }.start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter exists only after inflation. Any header fetch must come after this point.
        presenter = GlintWebViewPresenterCreator.createPresenter()
    }

    private companion object {

        fun fetchHeadersAndLoad(webView: GlintWebView, url: String) {
            // Headers are read when this runs, so the session token and language are the values at
            // load time, not at construction.
            val subscription = s.l(webView.presenter.getHeaders())
                .n(e.b.y.b.a_2.a())
                .r {
                    loadUrlWithHeaders(webView, url, it)
                }
            // The subscription is kept in this view's own container rather than dropped.
            webView.disposables.b(subscription)
        }

        fun loadUrlWithHeaders(webView: GlintWebView, url: String, headers: Map<String, String>) {
            webView.loadUrl(url, headers)
        }
    }
}
