/*
 * Marker interface for the blocked-card screen; it declares no methods.
 */
package com.calvetia.calvetia.currencies.linkcard.blockedbyops

interface LinkBlockedByOpsView
