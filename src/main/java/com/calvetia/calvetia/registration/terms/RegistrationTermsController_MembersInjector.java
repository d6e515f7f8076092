/*
 * Declares a final class with no members, so it injects nothing.
 */
package com.calvetia.calvetia.registration.terms;

public final class RegistrationTermsController_MembersInjector {
}
