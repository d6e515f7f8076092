/*
 * Requests Android runtime permissions through the main activity. It first deactivates the
 * activity service, then asks the system for the whole array with permissionTag as the request
 * code. The grant result arrives later through the activity's permission callback, so this method
 * returns false on every path.
 */
package com.calvetia.calvetia.permissionservice

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService

class PermissionServiceImpl internal constructor(
        private val activity: Activity?,
        private val activityService: ActivityService
) : PermissionService {

    override fun requestPermissions(permissionTag: Int,
                                    permissionsArray: Array<String>): Boolean {
        // A null activity returns false before anything runs, but a non-null activity that is not
        // a MainActivity makes this cast throw.
        val mainActivity = activity as MainActivity? ?: return false

        for (permission in permissionsArray) {
            ContextCompat.checkSelfPermission(mainActivity, permission)
        }
        activityService.deactivate()
        ActivityCompat.requestPermissions(
            mainActivity,
            permissionsArray,
            permissionTag
        )
        return false
    }
}
