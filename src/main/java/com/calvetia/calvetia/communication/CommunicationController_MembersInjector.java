/*
 * Assigns the given AlertsService to the communication controller's field; repeated calls keep
 * only the latest value.
 */
package com.calvetia.calvetia.communication;

import com.calvetia.calvetia.alerts.AlertsService;

public final class CommunicationController_MembersInjector {
  public static void injectAlertsService(CommunicationController communicationController,
      AlertsService alertsService) {
    communicationController.alertsService = alertsService;
  }
}
