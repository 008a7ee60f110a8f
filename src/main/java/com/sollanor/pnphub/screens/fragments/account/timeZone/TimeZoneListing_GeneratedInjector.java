/*
 * Gives the dependency graph one method for filling the injected members of a TimeZoneListing.
 */
package com.sollanor.pnphub.screens.fragments.account.timeZone;

public interface TimeZoneListing_GeneratedInjector {
  void injectTimeZoneListing(TimeZoneListing timeZoneListing);
}
