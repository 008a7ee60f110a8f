/*
 * Component contract that fills the injected members of a LoginActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
