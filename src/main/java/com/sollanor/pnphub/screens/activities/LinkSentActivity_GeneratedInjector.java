/*
 * Component contract that fills the injected members of a LinkSentActivity instance.
 */
package com.sollanor.pnphub.screens.activities;

public interface LinkSentActivity_GeneratedInjector {
  void injectLinkSentActivity(LinkSentActivity linkSentActivity);
}
