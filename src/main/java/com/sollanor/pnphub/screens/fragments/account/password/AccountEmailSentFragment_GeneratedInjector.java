/*
 * Gives the dependency graph one method for filling the injected members of an
 * AccountEmailSentFragment.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

public interface AccountEmailSentFragment_GeneratedInjector {
  void injectAccountEmailSentFragment(AccountEmailSentFragment accountEmailSentFragment);
}
