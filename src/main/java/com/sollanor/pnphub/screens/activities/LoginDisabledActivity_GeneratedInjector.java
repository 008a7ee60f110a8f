/*
 * Component contract that fills the injected members of a LoginDisabledActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface LoginDisabledActivity_GeneratedInjector {
  void injectLoginDisabledActivity(LoginDisabledActivity loginDisabledActivity);
}
