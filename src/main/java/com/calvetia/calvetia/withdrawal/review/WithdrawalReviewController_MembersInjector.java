/*
 * Writes the Context into a WithdrawalReviewController's field before the controller needs it.
 */
package com.calvetia.calvetia.withdrawal.review;

import android.content.Context;

public final class WithdrawalReviewController_MembersInjector {
  public static void injectContext(WithdrawalReviewController withdrawalReviewController, Context context) {
    withdrawalReviewController.context = context;
  }
}
