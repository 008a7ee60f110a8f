/*
 * Declares one method that injects dependencies into a SplashActivity.
 */
package com.sollanor.pnphub.screens.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
