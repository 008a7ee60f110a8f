/*
 * Gives the dependency graph one method for filling the injected members of an
 * ActivityFeedFragment.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities;

public interface ActivityFeedFragment_GeneratedInjector {
  void injectActivityFeedFragment(ActivityFeedFragment activityFeedFragment);
}
