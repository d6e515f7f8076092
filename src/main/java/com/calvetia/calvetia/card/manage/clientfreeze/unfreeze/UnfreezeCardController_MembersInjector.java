/*
 * Stores the supplied Android Context in the unfreeze controller's context field; a later call
 * replaces it.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze;

import android.content.Context;

public final class UnfreezeCardController_MembersInjector {
  public static void injectContext(UnfreezeCardController unfreezeCardController, Context context) {
    unfreezeCardController.context = context;
  }
}
