/*
 * A marker interface with no members, implemented by the alerts controller.
 */
package com.calvetia.calvetia.registration.alerts

interface AlertsView
