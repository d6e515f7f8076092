/*
 * Sets the login error service field of a LoginEmailPassController by plain assignment,
 * overwriting any earlier value.
 */
package com.calvetia.calvetia.login.emailpass;

public final class LoginEmailPassController_MembersInjector {
  public static void injectLoginEmailPassErrorService(LoginEmailPassController instance,
      LoginEmailPassErrorService loginEmailPassErrorService) {
    instance.loginEmailPassErrorService = loginEmailPassErrorService;
  }
}
