/*
 * Declares an on/off activity flag that callers can set and query.
 */
package com.calvetia.calvetia.service.activity

interface ActivityService {
    fun activate()
    fun deactivate()
    fun isActive(): Boolean
}
