/*
 * Turns the page loads of the 3D Secure web view into a stored ThreeDSecureResult. onPageStarted
 * passes each URL to handleUrl. A hooks.stripe.com redirect/complete or redirect/redirect_complete
 * URL is mapped by its status parameter to a success or an error. The result is stored in
 * StripeService, the loading screen is shown, and the screen goes back. A three_d_secure page only
 * hides the loading screen, and any other URL is ignored.
 */
package com.calvetia.calvetia.topup.show.cardload.threedsecure

import android.net.Uri
import androidx.annotation.StringRes
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.calvetia.calvetia.webresource.WebResourcePresenterImpl
import com.calvetia.calvetia.webresource.WebResourceView

class ThreeDSecurePresenterImpl(
    view: WebResourceView?,
    url: String,
    @StringRes private val title: Int,
    private val navigationService: RootNavigationService,
    private val stripeService: StripeService?,
    private val loadingScreenService: LoadingScreenService
) :
        WebResourcePresenterImpl(view, url, title) {

    // Calculates a result for a completed redirect or triggers an initial load for the 3D Secure page.
    private fun handleUrl(url: String?,
                          resultCallback: (Uri) -> Unit,
                          initialLoadCallback: (Uri) -> Unit) {

        // A null url does nothing, and so does a URL that matches neither check.
        url?.let {
            val uri = Uri.parse(it)
            if (isRedirectComplete(uri)) {
                resultCallback(uri)
            } else if (isThreeDSecureUrl(uri)) {
                initialLoadCallback(uri)
            }
        }
    }

    private fun errorMessage(uri: Uri): String? = uri.getQueryParameter(ERROR_MESSAGE_PARAM)
    private fun status(uri: Uri): String? = uri.getQueryParameter(STATUS_PARAM)

    override fun onPageStarted(url: String?) {
        fun doOnSuccess(uri: Uri) {
            // For hooks.stripe.com/redirect/complete/abc?status=succeeded, the path segments are
            // [redirect, complete, abc], so sourceId is abc.
            val sourceId = uri.pathSegments[2] // redirect/{complete|redirect_complete}/{sourceId}
            // If stripeService is null, no result is stored, but the loading screen is still shown
            // and the screen still goes back.
            stripeService?.setThreeDSecureResult(ThreeDSecureSuccess(sourceId))
            loadingScreenService.showLoadingScreen()
            navigationService.handleBack()
        }

        fun doOnError(uri: Uri) {
            val errorMessage = errorMessage(uri)
            stripeService?.setThreeDSecureResult(ThreeDSecureError(errorMessage))
            loadingScreenService.showLoadingScreen()
            navigationService.handleBack()
        }

        fun doOnOther() {
            stripeService?.setThreeDSecureResult(ThreeDSecureError())
            loadingScreenService.showLoadingScreen()
            navigationService.handleBack()
        }

        // Every finished redirect stores exactly one result, shows the loading screen and hands
        // control back through handleBack.
        handleUrl(url, { uri: Uri ->
            when (status(uri)) {
                // Both "success" and "succeeded" count as success. A missing status or any other
                // value falls through to doOnOther, which stores an error with no message.
                SUCCESS_STATUS1, SOURCE_STATUS_SUCCEEDED -> doOnSuccess(uri)
                SOURCE_STATUS_FAILURE -> doOnError(uri)
                else -> doOnOther()
            }
        },{ uri: Uri -> loadingScreenService.hideLoadingScreen() })
    }

    fun isRedirectComplete(uri: Uri): Boolean {
        // The authority has to equal the host exactly, so an explicit port or user info makes the
        // URL fail this check.
        return uri.authority == HOOKS_STRIPE_HOST &&
            uri.pathSegments.size >= 2 && uri.pathSegments[0] == REDIRECT_PATH &&
            (uri.pathSegments[1] == COMPLETE_PATH || uri.pathSegments[1] == REDIRECT_COMPLETE_PATH)
    }

    fun isThreeDSecureUrl(uri: Uri): Boolean {
        // The size check keeps pathSegments[0] from throwing on a URL that has no path.
        return uri.authority == HOOKS_STRIPE_HOST && uri.pathSegments.size > 0 && uri.pathSegments[0] == THREE_D_SECURE_PATH
    }

    companion object {
        const val HOOKS_STRIPE_HOST = "hooks.stripe.com"

        const val THREE_D_SECURE_PATH = "three_d_secure"

        const val REDIRECT_PATH = "redirect"

        const val COMPLETE_PATH = "complete"
        const val REDIRECT_COMPLETE_PATH = "redirect_complete"

        const val STATUS_PARAM = "status"
        const val ERROR_MESSAGE_PARAM = "error_message"

        const val SUCCESS_STATUS1 = "success"
        const val SOURCE_STATUS_SUCCEEDED = "succeeded"
        const val SOURCE_STATUS_FAILURE = "failure"
    }
}
