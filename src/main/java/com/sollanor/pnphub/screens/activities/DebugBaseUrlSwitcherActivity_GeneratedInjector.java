/*
 * Component contract that fills the injected members of a DebugBaseUrlSwitcherActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface DebugBaseUrlSwitcherActivity_GeneratedInjector {
  void injectDebugBaseUrlSwitcherActivity(DebugBaseUrlSwitcherActivity debugBaseUrlSwitcherActivity);
}
