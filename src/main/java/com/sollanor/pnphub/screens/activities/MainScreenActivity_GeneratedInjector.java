/*
 * Component contract that fills the injected members of a MainScreenActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface MainScreenActivity_GeneratedInjector {
  void injectMainScreenActivity(MainScreenActivity mainScreenActivity);
}
