/*
 * Declares a final class with no members, so it has nothing to inject.
 */
package com.calvetia.calvetia.dashboard.terms;

public final class DashboardTermsAndConditionsController_MembersInjector {
}
