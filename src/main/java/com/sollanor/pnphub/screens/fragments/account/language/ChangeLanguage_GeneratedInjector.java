/*
 * Declares the method a Dagger component uses to inject members into a ChangeLanguage.
 */
package com.sollanor.pnphub.screens.fragments.account.language;

public interface ChangeLanguage_GeneratedInjector {
  void injectChangeLanguage(ChangeLanguage changeLanguage);
}
