/*
 * Declares the one method a Dagger component implements to inject TimeOffListingFragment.
 */
package com.sollanor.pnphub.screens.fragments.timeOff;

public interface TimeOffListingFragment_GeneratedInjector {
  void injectTimeOffListingFragment(TimeOffListingFragment timeOffListingFragment);
}
