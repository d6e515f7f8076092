/*
 * Shows a web page under a titled toolbar, reading the address and a title resource id from its
 * Bundle and handing them to a presenter. onCreateView inflates the layout, builds the presenter
 * and configures the web view. onAttach then calls presenter.start, which calls back into loadUrl
 * and setTitle here. onDetach releases the presenter. Subclasses can supply another presenter or
 * turn on JavaScript by overriding the two open methods.
 */
package com.calvetia.calvetia.webresource

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.commonui.webview.GlintWebView
import com.calvetia.calvetia.extension.setNavigationClickListener

open class WebResourceController(bundle: Bundle) : BaseController(bundle), WebResourceView {

    /**
     * Null when the bundle has no "URL" entry; createPresenter then passes an empty string
     * instead.
     */
    val url = bundle.getString("URL")

    /**
     * Bundle.getInt gives 0 when "TITLE" is missing.
     */
    private val title = bundle.getInt("TITLE")

    /**
     * Set in onCreateView, so onAttach and onDetach must not run before it or the lateinit access
     * throws.
     */
    private lateinit var presenter: WebResourcePresenter

    override fun loadUrl(url: String) {
        // Does nothing while the controller has no view, because of the safe calls.
        view?.findViewById<GlintWebView>(R.id.web_view)?.loadUrlInBackground(url)
    }

    /**
     * Open so subclasses can supply their own presenter.
     */
    open fun createPresenter() = WebResourcePresenterCreator.createPresenter(this, title, url ?: "")

    open fun isJavaScriptEnabled(): Boolean = false

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_web_resource, container, false)
        presenter = createPresenter()
        val toolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.web_view_toolbar)
        toolbar.setNavigationClickListener { activity?.onBackPressed() }
        view.findViewById<GlintWebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            // Returning false lets this WebView load every followed link itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Tells the presenter of each new page, including redirects and followed links.
                presenter.onPageStarted(url)
            }
        }
        // Set before onAttach starts the first load, so the page opens with the chosen JavaScript
        // setting.
        view.findViewById<GlintWebView>(R.id.web_view).settings.javaScriptEnabled = isJavaScriptEnabled()
        return view
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.destroy()
    }

    override fun setTitle(title: Int) {
        view?.findViewById<Toolbar>(R.id.web_view_toolbar)?.setTitle(title)
    }

    companion object{
        val TAG: String = WebResourceController::class.java.simpleName

        /**
         * Stores the arguments under the same "URL" and "TITLE" keys the constructor reads.
         */
        fun newInstance(url: String, title: Int): WebResourceController {
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putInt("TITLE", title)
            return WebResourceController(bundle)
        }
    }
}
