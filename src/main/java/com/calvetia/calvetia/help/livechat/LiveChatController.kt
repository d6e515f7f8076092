/*
 * Shows a live chat page in a WebView. The URL travels in the controller's Bundle and is handed to
 * a presenter built in onCreateView. The presenter pushes the URL back through loadUrl once the
 * controller attaches. The toolbar's navigation button goes back through the hosting activity.
 */
package com.calvetia.calvetia.help.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.navigation.NavigationRoutingHelper

class LiveChatController(
    private val bundle: Bundle
) : BaseController(bundle), LiveChatView {

    companion object {
        /**
         * Stores the URL under the same key that onCreateView reads, so the argument is kept in
         * the controller's Bundle.
         */
        fun newInstance(liveChatUrl: String): LiveChatController {
            return LiveChatController(Bundle().apply { putString("liveChatUrl", liveChatUrl) })
        }
    }

    private lateinit var presenter: LiveChatPresenter

    override fun onAttach(view: View) {
        super.onAttach(view)

        // This runs after onCreateView has assigned presenter; calling it earlier would hit an
        // uninitialized lateinit property.
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558500, container, false)
        val liveChatUrl = bundle.getString("liveChatUrl", "")

        presenter = LiveChatPresenterCreator.createPresenter(this, NavigationRoutingHelper.findChildRouter(this), liveChatUrl)

        view.findViewById<WebView>(R.id.webView)?.let(::configureWebView)

        setupToolbar(view)
        return view
    }

    private fun configureWebView(webView: WebView) {
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
    }

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigationClick()
        }
    }

    private fun onNavigationClick() {
        activity?.onBackPressed()
    }

    override fun loadUrl(url: String) {
        // Looks the WebView up again in the current view, so the call does nothing while no view
        // is present.
        view?.findViewById<WebView>(R.id.webView)?.loadUrl(url)
    }
}
