/*
 * Component contract that fills the injected members of a DebugLogsActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface DebugLogsActivity_GeneratedInjector {
  void injectDebugLogsActivity(DebugLogsActivity debugLogsActivity);
}
