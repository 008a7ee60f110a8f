/*
 * Gives an AlertDetailFragment its ENSViewModel by writing its ensVM field. injectMembers takes
 * one value from the provider per call and passes it to the static injectEnsVM, which callers
 * holding a view model can also use directly.
 */
package com.sollanor.pnphub.screens.fragments.ens;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertDetailFragment_MembersInjector implements MembersInjector<AlertDetailFragment> {
  private final Provider<ENSViewModel> ensVMProvider;

  public AlertDetailFragment_MembersInjector(Provider<ENSViewModel> ensVMProvider) {
    this.ensVMProvider = ensVMProvider;
  }

  public static MembersInjector<AlertDetailFragment> create(Provider<ENSViewModel> ensVMProvider) {
    return new AlertDetailFragment_MembersInjector(ensVMProvider);
  }

  @Override
  public void injectMembers(AlertDetailFragment instance) {
    injectEnsVM(instance, ensVMProvider.get());
  }

  /**
   * Assigns the field directly, so ensVM must be visible from this package; whatever value is
   * passed, null included, is stored unchanged.
   */
  public static void injectEnsVM(AlertDetailFragment instance, ENSViewModel ensVM) {
    instance.ensVM = ensVM;
  }
}
