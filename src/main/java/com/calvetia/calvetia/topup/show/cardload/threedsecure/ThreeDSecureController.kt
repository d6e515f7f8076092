/*
 * Shows the 3D Secure page in a web resource screen with JavaScript turned on. newInstance puts
 * the URL into the bundle. createPresenter injects StripeService and then builds the presenter
 * through ThreeDSecurePresenterCreator.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

import android.os.Bundle
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.calvetia.calvetia.webresource.WebResourceController
import com.calvetia.calvetia.webresource.WebResourcePresenter
import javax.inject.Inject

class ThreeDSecureController(bundle: Bundle) : WebResourceController(bundle) {

    @Inject
    lateinit var stripeService: StripeService

    override fun createPresenter(): WebResourcePresenter {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val url = this.url ?: ""
        return ThreeDSecurePresenterCreator.createPresenter(this,
                R.string.topup_stripe_threeDSecureToolbar, url, router, stripeService)
    }

    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    companion object {
        private val TAG = "ThreeDSecureController"

        fun tag() = TAG

        fun newInstance(url: String): ThreeDSecureController {
            val bundle = Bundle().apply {
                putString("URL", url)
            }

            return ThreeDSecureController(bundle)
        }
    }
}
