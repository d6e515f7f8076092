/*
 * Puts the given Android Context into the cancel-card controller's context field, overwriting any
 * previous one.
 */
package com.calvetia.calvetia.card.manage.cancel.process;

import android.content.Context;

public final class CancelCardController_MembersInjector {
  public static void injectContext(CancelCardController cancelCardController, Context context) {
    cancelCardController.context = context;
  }
}
