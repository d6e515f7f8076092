/*
 * Stores the given PermissionService in a StatementDownloadController, whose target field is
 * spelled permissionsService, with an extra s.
 */
package com.calvetia.calvetia.statements.download;

import com.calvetia.calvetia.permissionservice.PermissionService;

public final class StatementDownloadController_MembersInjector {
  public static void injectPermissionService(
      StatementDownloadController instance, PermissionService permissionService) {
    instance.permissionsService = permissionService;
  }
}
