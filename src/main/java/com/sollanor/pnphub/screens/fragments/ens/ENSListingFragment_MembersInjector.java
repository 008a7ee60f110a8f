/*
 * Gives an ENSListingFragment its ENSViewModel by writing its ensVM field. injectMembers takes one
 * value from the provider per call and hands it to the static injectEnsVM, which
 * DaggerENSComponent calls directly without a provider.
 */
package com.sollanor.pnphub.screens.fragments.ens;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ENSListingFragment_MembersInjector implements MembersInjector<ENSListingFragment> {
  private final Provider<ENSViewModel> ensVMProvider;

  public ENSListingFragment_MembersInjector(Provider<ENSViewModel> ensVMProvider) {
    this.ensVMProvider = ensVMProvider;
  }

  public static MembersInjector<ENSListingFragment> create(Provider<ENSViewModel> ensVMProvider) {
    return new ENSListingFragment_MembersInjector(ensVMProvider);
  }

  @Override
  public void injectMembers(ENSListingFragment instance) {
    injectEnsVM(instance, ensVMProvider.get());
  }

  /**
   * Assigns the field directly, so ensVM must be visible from this package; the passed value is
   * stored as given.
   */
  public static void injectEnsVM(ENSListingFragment instance, ENSViewModel ensVM) {
    instance.ensVM = ensVM;
  }
}
