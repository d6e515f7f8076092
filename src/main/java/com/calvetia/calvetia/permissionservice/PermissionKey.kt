/*
 * Empty class with an empty companion object.
 */
package com.calvetia.calvetia.permissionservice

class PermissionKey {
    companion object
}
