/*
 * Stores the given Context in the no-card controller's context field, replacing any earlier value.
 */
package com.calvetia.calvetia.card.nocards;

import android.content.Context;

public final class NoCardController_MembersInjector {
  public static void injectContext(NoCardController noCardController, Context context) {
    noCardController.context = context;
  }
}
