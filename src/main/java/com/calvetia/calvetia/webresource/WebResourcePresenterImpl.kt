/*
 * Pushes its title and address to the view on start and drops the view on destroy, after which
 * start does nothing.
 */
package com.calvetia.calvetia.webresource

open class WebResourcePresenterImpl(
    view: WebResourceView?,
    private val url: String,
    private val title: Int
) : WebResourcePresenter {
    private var view: WebResourceView? = view

    override fun start() {
        view?.setTitle(title)
        url.apply {
            view?.loadUrl(this)
        }
    }

    override fun destroy() {
        view = null
    }
}
