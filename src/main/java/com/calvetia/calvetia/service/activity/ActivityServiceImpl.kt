/*
 * Holds the activity flag in one field that starts true, so isActive reports true until deactivate
 * runs.
 */
package com.calvetia.calvetia.service.activity

class ActivityServiceImpl : ActivityService {

    private var active: Boolean = true

    override fun activate() {
        active = true
    }

    override fun deactivate() {
        active = false
    }

    override fun isActive() = active
}
