/*
 * Component contract that fills the injected members of a BaseActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
