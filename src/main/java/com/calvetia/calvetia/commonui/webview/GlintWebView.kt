/*
 * Loads a URL into this WebView with request headers supplied by a GlintWebViewPresenter.
 * loadUrlInBackground starts a plain thread that gets the headers, then switches to the Android
 * main thread through RxJava to call loadUrl with them. The presenter is only set in
 * onFinishInflate, so a load must not start before the view is inflated. Each load's subscription
 * is collected in the shared CompositeDisposable.
 */
package com.calvetia.calvetia.commonui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class GlintWebView(
    context: Context?,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    private val disposables = CompositeDisposable()
    private lateinit var presenter: GlintWebViewPresenter

    fun loadUrlInBackground(url: String) {
        val webView = this
        // Headers are read off the main thread, the page is then loaded on the main thread.
        Thread {
            fetchHeadersAndLoad(webView, url)
        }.start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        presenter = GlintWebViewPresenterCreator.createPresenter()
    }

    private companion object {

        fun fetchHeadersAndLoad(webView: GlintWebView, url: String) {
            // Single.just takes a value that is already computed, so getHeaders runs here on the
            // background thread and only the subscriber moves to the main thread.
            val subscription = Single.just(webView.presenter.getHeaders())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { it: Map<String, String> ->
                    loadUrlWithHeaders(webView, url, it)
                }
            webView.disposables.add(subscription)
        }

        fun loadUrlWithHeaders(webView: GlintWebView, url: String, headers: Map<String, String>) {
            webView.loadUrl(url, headers)
        }
    }
}
