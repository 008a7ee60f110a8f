/*
 * Gives the dependency graph one method for filling the injected members of an
 * AccountResetPasswordFragment instance.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

public interface AccountResetPasswordFragment_GeneratedInjector {
  void injectAccountResetPasswordFragment(AccountResetPasswordFragment accountResetPasswordFragment);
}
