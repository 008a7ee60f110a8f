/*
 * Declares the method a Dagger component uses to inject members into a MonitoringNoticesListing.
 */
package com.sollanor.pnphub.screens.fragments.account.monitoringNotices;

public interface MonitoringNoticesListing_GeneratedInjector {
  void injectMonitoringNoticesListing(MonitoringNoticesListing monitoringNoticesListing);
}
