/*
 * Declares one method that injects dependencies into a ResetPasswordActivity.
 */
package com.sollanor.pnphub.screens.activities;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
