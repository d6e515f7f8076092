/*
 * Dagger module binding PermissionService to an implementation built from an Activity and an
 * ActivityService. Both must be bound in the same graph, or Dagger fails at compile time.
 */
package com.calvetia.calvetia.di.module

import android.app.Activity

import com.calvetia.calvetia.permissionservice.PermissionService
import com.calvetia.calvetia.permissionservice.PermissionServiceImpl
import com.calvetia.calvetia.service.activity.ActivityService

import dagger.Module
import dagger.Provides

@Module
class PermissionsModule {

    @Provides
    fun createPermissionService(activity: Activity, activityService: ActivityService) : PermissionService {
        return PermissionServiceImpl(activity, activityService)
    }
}
