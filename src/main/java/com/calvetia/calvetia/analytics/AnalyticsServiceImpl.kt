/*
 * Sends app analytics to Firebase, and to Facebook and Adjust only when remote config has turned
 * them on. The constructor subscribes to two remote-config booleans that set the enable flags, and
 * those platforms are skipped until the values arrive. Every Firebase call goes through logEvent
 * or setClientId, which both need a non-null context. The screen and error helpers feed into
 * logEvent. Rx subscriptions made here and after registration are kept in one CompositeDisposable.
 */
package com.calvetia.calvetia.analytics

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.calvetia.calvetia.App
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remoteconfig.RemoteConfigServiceImpl
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.CompositeDisposable

/**
 * `AnalyticsServiceImpl` implements our `AnalyticsService` protocol
 * to allow our various analytics clients to make analytics calls through
 * an abstract interface.
 */
class AnalyticsServiceImpl(private val context: Context?) : AnalyticsService {

    companion object

    /**
     * Both flags start false, so Facebook and Adjust calls made before the remote config values
     * arrive are skipped without notice.
     */
    private var fbAnalyticsEnabled = false
    private var adjustAnalyticsEnabled = false
    private val disposables = CompositeDisposable()

    private val remoteService: RemoteService by lazy {
        RemoteModule.remoteService
    }

    init {

        // Fetch remote config
        disposables.add(RemoteConfigServiceImpl().getBoolean("enable_facebook_analytics").subscribe(this::updateFbAnalyticsEnabled, this@AnalyticsServiceImpl::logFbCheckFailure))
        // Each lookup creates its own RemoteConfigServiceImpl, and a failed lookup is only logged,
        // so that flag stays false.
        disposables.add(RemoteConfigServiceImpl().getBoolean("enable_adjust_analytics").subscribe(this::updateAdjustAnalyticsEnabled, this@AnalyticsServiceImpl::logAdjustCheckFailure))

    }

    private fun updateFbAnalyticsEnabled(value: Boolean) {
        fbAnalyticsEnabled = value
    }

    private fun logFbCheckFailure(e: Throwable) {
        "FB Analytics check failed".logError("AnalyticsServiceImpl", e)
    }

    private fun updateAdjustAnalyticsEnabled(value: Boolean) {
        adjustAnalyticsEnabled = value
    }

    private fun logAdjustCheckFailure(e: Throwable) {
        "Adjust Analytics check failed".logError("AnalyticsServiceImpl", e)
    }

    private fun setClientIdFromRegistration(clientId: String) {
        setClientId(clientId)
    }

    private fun logClientIdFailure(e: Throwable) {
        "Failed to retrieve client ID upon completed registration".logError("AnalyticsServiceImpl", e)
    }

    /**
     * The same name goes in as both screen name and screen class, so this call also drops the
     * event when the context is null.
     */
    override fun trackScreen(screenName: String) {
        logEvent(
            AnalyticsEvent.SCREEN_VIEW,*arrayOf(
            Pair(FirebaseAnalytics.Param.SCREEN_NAME, screenName),
            Pair(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        ))
    }

    override fun trackError(feature: String, code: Int?, messageResourceId: Int?, vararg pairs: Pair<String, Any>) {
        // The feature pair comes first, then the optional code and message, then the caller's
        // pairs. For feature "login", code 401 and no message, the event carries feature=login,
        // code=401 and any extras.
        val trackingData =  mutableListOf<Pair<String, Any>>(
            Pair("feature", feature)
        )
        code?.let { trackingData.add(Pair("code", it)) }
        // The message is added only when both the resource id and the context are non-null.
        messageResourceId?.let { context?.resources?.getString(it)?.let { message ->  trackingData.add(Pair("message", message))} }

        logEvent(AnalyticsEvent.USER_ERROR, *trackingData.toTypedArray(), *pairs)
    }

    override fun trackAdjustUserEvent(clientId: String) {
        // Skipped unless remote config enabled Adjust. The clientId is attached as the userid
        // callback parameter.
        if (this@AnalyticsServiceImpl.adjustAnalyticsEnabled) {
            val adjustEvent = AdjustEvent("nne121")
            adjustEvent.addCallbackParameter(AnalyticsConstants.Adjust.USERID, clientId)
            Adjust.trackEvent(adjustEvent)
        }
    }

    override fun onRegistrationCompleted(clientId: String) {

        // Record registration completion in both analytics platforms
        if (fbAnalyticsEnabled) {
            val fbLogger = AppEventsLogger.newLogger(App.getContext())
            fbLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
        }
        if (adjustAnalyticsEnabled) {
            val adjustEvent = AdjustEvent("ut4ekn")
            adjustEvent.addCallbackParameter(AnalyticsConstants.Adjust.USERID, clientId)
            Adjust.trackEvent(adjustEvent)
        }
        // Runs whatever the flags are set to, so Firebase still receives the fetched client ID as
        // its user ID when Facebook and Adjust are both off.
        disposables.add(remoteService.getClientId().subscribe(this::setClientIdFromRegistration, this@AnalyticsServiceImpl::logClientIdFailure))

    }

    override fun trackAdjustUserAction(clientId: String) {
        if (this@AnalyticsServiceImpl.adjustAnalyticsEnabled) {
            val adjustEvent = AdjustEvent("tgetfc")
            adjustEvent.addCallbackParameter(AnalyticsConstants.Adjust.USERID, clientId)
            Adjust.trackEvent(adjustEvent)
        }
    }

    override fun trackAdjustUserUpdate(clientId: String) {
        if (this@AnalyticsServiceImpl.adjustAnalyticsEnabled) {
            val adjustEvent = AdjustEvent("rxgbq7")
            adjustEvent.addCallbackParameter(AnalyticsConstants.Adjust.USERID, clientId)
            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Method that logs analytic events.
     * @param event Analytics event to track.
     */
    override fun logEvent(event: AnalyticsEvent, vararg pairs: Pair<String, Any>) {

        // Without a context nothing is sent: the problem is logged and the event is dropped.
        if (context == null) {
            "Context cannot be null when logging events".logErrorMessage("AnalyticsServiceImpl")
            return
        }

        // Only String and Int values reach the Bundle, and any other type is skipped. For example,
        // ("code", 401L) is a Long and is dropped. With no pairs at all, the event is logged with
        // null parameters.
        val properties = if (pairs.isNotEmpty()) Bundle().apply {
            pairs.forEach {
                when (val value = it.second) {
                    is String -> putString(it.first, value)
                    is Int -> putInt(it.first, value)
                }
            }
        } else null

        val analyticsImpl = FirebaseAnalytics.getInstance(context)
        // The Adjust device id is written as a Firebase user property before every event, falling
        // back to an empty string when Adjust returns null.
        analyticsImpl.setUserProperty("adid", Adjust.getAdid() ?: "")
        analyticsImpl.logEvent(event.string, properties)

    }

    /**
     * Method that sets a clientID.
     * @param clientId String representation of clientId to update in our analytics platform.
     */
    override fun setClientId(clientId: String) {

        if (context == null) {
            "Context cannot be null when setting client IDs".logErrorMessage("AnalyticsServiceImpl")
            return
        }

        // Sets the Firebase user ID only. Facebook and Adjust are not touched here.
        val analyticsImpl = FirebaseAnalytics.getInstance(context)
        analyticsImpl.setUserId(clientId)

    }

    override fun dispose() {

    }

}
