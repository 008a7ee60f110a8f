/*
 * Component contract that fills the injected members of a LinkExpiredActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface LinkExpiredActivity_GeneratedInjector {
  void injectLinkExpiredActivity(LinkExpiredActivity linkExpiredActivity);
}
