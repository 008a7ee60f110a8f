/*
 * Declares the method a Dagger component uses to inject members into an AccountFragment.
 */
package com.sollanor.pnphub.screens.fragments.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
