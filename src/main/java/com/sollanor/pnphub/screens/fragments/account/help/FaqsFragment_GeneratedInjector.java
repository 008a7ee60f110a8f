/*
 * Declares the method a Dagger component uses to inject members into a FaqsFragment.
 */
package com.sollanor.pnphub.screens.fragments.account.help;

public interface FaqsFragment_GeneratedInjector {
  void injectFaqsFragment(FaqsFragment faqsFragment);
}
