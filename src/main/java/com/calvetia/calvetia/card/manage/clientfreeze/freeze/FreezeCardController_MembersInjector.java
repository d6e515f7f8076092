/*
 * Stores the supplied Android Context in the freeze controller's context field; a later call
 * replaces it.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze;

import android.content.Context;

public final class FreezeCardController_MembersInjector {
  public static void injectContext(FreezeCardController freezeCardController, Context context) {
    freezeCardController.context = context;
  }
}
