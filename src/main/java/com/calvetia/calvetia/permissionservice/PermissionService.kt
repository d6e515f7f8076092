/*
 * Contract for asking for runtime permissions under a request code.
 */
package com.calvetia.calvetia.permissionservice

interface PermissionService {
    fun requestPermissions(permissionTag: Int, permissionsArray: Array<String>): Boolean
}
