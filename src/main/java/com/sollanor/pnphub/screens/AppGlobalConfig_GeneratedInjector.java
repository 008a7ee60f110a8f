/*
 * Declares one method that injects dependencies into an AppGlobalConfig instance.
 */
package com.sollanor.pnphub.screens;

public interface AppGlobalConfig_GeneratedInjector {
  void injectAppGlobalConfig(AppGlobalConfig appGlobalConfig);
}
