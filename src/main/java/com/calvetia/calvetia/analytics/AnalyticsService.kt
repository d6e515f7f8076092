package com.calvetia.calvetia.analytics

/**
 * `AnalyticsService` is a simple protocol that dictates a list of operations
 * that detail analytics events that will be logged by an analytics package
 * or SDK.
 *
 * All analytics clients (views, viewcontrollers, presenters, mappers, etc) should make decoupled
 * analytics calls through this protocol.
 */
interface AnalyticsService {

    /**
     * Method that tracks a screen event.
     * @param screenName String representation of the screen name to track
     */
    fun trackScreen(screenName: String)

    /**
     * Method that tracks error-like event.
     */
    fun trackError(feature: String, code: Int?, messageResourceId: Int?, vararg pairs: Pair<String, Any>)

    /**
     * Method that tracks adjust events
     * @param clientId String representation of clientId to track in adjust
     */
    fun trackAdjustUserEvent(clientId: String)

    /**
     * Method that logs completed registration event in Facebook and Adjust and sets the client ID in Firebase
     * @param clientId String representation of clientId to track in Adjust Analytics.
     */
    fun onRegistrationCompleted(clientId: String)

    /**
     * Method that disposes of an analytics operation.
     */
    fun dispose()

    /**
     * Method that adjust user actions.
     * @param clientId String representation of clientId to track in adjust
     */
    fun trackAdjustUserAction(clientId: String)

    /**
     * Method that adjust user updates.
     * @param clientId String representation of clientId to track in adjust
     */
    fun trackAdjustUserUpdate(clientId: String)

    /**
     * Method that logs analytic events.
     * @param event Analytics event to track.
     */
    fun logEvent(event: AnalyticsEvent, vararg pairs: Pair<String, Any>)

    /**
     * Method that sets a clientID.
     * @param clientId String representation of clientId to update in our analytics platform.
     */
    fun setClientId(clientId: String)

}
