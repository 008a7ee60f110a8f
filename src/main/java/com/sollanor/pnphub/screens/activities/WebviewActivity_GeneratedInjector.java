/*
 * Declares one method that injects dependencies into a WebviewActivity.
 */
package com.sollanor.pnphub.screens.activities;

public interface WebviewActivity_GeneratedInjector {
  void injectWebviewActivity(WebviewActivity webviewActivity);
}
