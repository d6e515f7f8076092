/*
 * Reports user-acquisition events to analytics once the remote service supplies a client id. Each
 * public action calls subscribeClientId with a lambda. The client-id stream's success value is
 * passed through onClientIdReceived to that lambda, which makes the matching analytics calls. All
 * subscriptions are collected in one shared CompositeDisposable. Failures go to onClientIdError,
 * which logs only the two recognised profile errors.
 */
package com.calvetia.calvetia.useracquisition

import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.toProfileDetailsError
import io.reactivex.disposables.CompositeDisposable

class UserAcquisitionServiceImpl(
    private val remote: RemoteService,
    private val analyticsService: AnalyticsService
) : UserAcquisitionService {

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    @Throws(NetworkUnavailableException::class)
    private fun subscribeClientId(success: (String) -> Unit) {
        subscriptions.run {
            add(remote.getClientId()
                .subscribe({
                    onClientIdReceived(success, it)
                }, this@UserAcquisitionServiceImpl::onClientIdError))
        }
    }

    private fun onClientIdReceived(success: (String) -> Unit, clientId: String) {
        success.invoke(clientId)
    }

    /**
     * Converts the error with processHttpError and then toProfileDetailsError, and a null at any
     * step skips logging. NOT_AUTHENTICATED and BLOCKED_ACCOUNT are logged with the throwable
     * under the class tag. An exception raised while mapping is caught and logged as a plain
     * message instead.
     */
    private fun onClientIdError(e: Throwable) {
        try {
            e.processHttpError()?.first?.toProfileDetailsError()?.let {
                when (it) {
                    ProfileDetailsError.NOT_AUTHENTICATED -> "Not authenticated from user acquisition service"
                            .logError(tag, e)
                    ProfileDetailsError.BLOCKED_ACCOUNT -> "Blocked accounts from user acquisition service"
                            .logError(tag, e)
                }
            }
        } catch (ex: Exception) {
            "Getting client id exception".logErrorMessage("UserAcquisitionService")
        }
    }

    @Throws(NetworkUnavailableException::class)
    override fun completeRegistration() {
        subscribeClientId {
            analyticsService.onRegistrationCompleted(it)
        }
    }

    @Throws(NetworkUnavailableException::class)
    override fun activateCard() {
        subscribeClientId {
            analyticsService.trackAdjustUserEvent(it)
        }
    }

    @Throws(NetworkUnavailableException::class)
    override fun buyGold() {
        subscribeClientId {
            // Gold purchase sends two events for the same client id: a user update first, then a
            // user action.
            analyticsService.run {
                trackAdjustUserUpdate(it)
                trackAdjustUserAction(it)
            }
        }
    }

    companion object {
        private val tag: String = UserAcquisitionServiceImpl::class.java.simpleName
    }
}
