/*
 * Marker type for the push messaging service; it declares no members.
 */
package com.calvetia.calvetia.service.push

interface FirebasePushService
