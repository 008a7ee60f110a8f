/*
 * Gives the dependency graph one method for filling the injected members of an
 * AccountPasswordFragment.
 */
package com.sollanor.pnphub.screens.fragments.account.password;

public interface AccountPasswordFragment_GeneratedInjector {
  void injectAccountPasswordFragment(AccountPasswordFragment accountPasswordFragment);
}
