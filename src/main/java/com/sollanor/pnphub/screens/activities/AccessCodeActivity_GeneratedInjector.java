/*
 * Component contract that fills the injected members of an AccessCodeActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface AccessCodeActivity_GeneratedInjector {
  void injectAccessCodeActivity(AccessCodeActivity accessCodeActivity);
}
