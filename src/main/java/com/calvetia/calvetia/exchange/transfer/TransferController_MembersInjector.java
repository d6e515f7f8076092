/*
 * Assigns a context and an alerts service to a TransferController; the two methods write separate
 * fields and can run in either order.
 */
package com.calvetia.calvetia.exchange.transfer;

import android.content.Context;

import com.calvetia.calvetia.alerts.AlertsService;

public final class TransferController_MembersInjector {
  public static void injectContext(TransferController instance, Context context) {
    instance.context = context;
  }

  public static void injectAlertsService(TransferController instance, AlertsService alertsService) {
    instance.alertsService = alertsService;
  }
}
