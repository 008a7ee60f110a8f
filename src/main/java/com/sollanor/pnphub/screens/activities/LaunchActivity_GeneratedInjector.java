/*
 * Component contract that fills the injected members of a LaunchActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface LaunchActivity_GeneratedInjector {
  void injectLaunchActivity(LaunchActivity launchActivity);
}
