/*
 * Declares one method that injects dependencies into a WelcomeActivity.
 */
package com.sollanor.pnphub.screens.activities;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
