/*
 * Builds the default presenter, reordering title and url to fit its constructor.
 */
package com.calvetia.calvetia.webresource

object WebResourcePresenterCreator {
    fun createPresenter(
        view: WebResourceView,
        title: Int,
        url: String
    ): WebResourcePresenter {
        return WebResourcePresenterImpl(view, url, title)
    }
}
