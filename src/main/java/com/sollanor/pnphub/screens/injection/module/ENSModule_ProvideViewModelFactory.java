/*
 * Wraps ENSModule.provideViewModel as a Factory of ENSViewModel. get first takes a Context from
 * the provider, then calls the module with it. The static provideViewModel skips the provider, and
 * DaggerENSComponent uses it with a Context from ENSModule_ProvideContextFactory.
 */
package com.sollanor.pnphub.screens.injection.module;

import android.content.Context;

import com.sollanor.pnphub.screens.fragments.ens.ENSViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ENSModule_ProvideViewModelFactory implements Factory<ENSViewModel> {
  private final ENSModule module;

  private final Provider<Context> contextProvider;

  public ENSModule_ProvideViewModelFactory(ENSModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ENSViewModel get() {
    // The provider is queried on every get, so each view model receives whatever Context the
    // provider returns at that moment.
    return provideViewModel(module, contextProvider.get());
  }

  public static ENSModule_ProvideViewModelFactory create(ENSModule module,
      Provider<Context> contextProvider) {
    return new ENSModule_ProvideViewModelFactory(module, contextProvider);
  }

  public static ENSViewModel provideViewModel(ENSModule instance, Context context) {
    // If the module returns null, this throws with the message given, so callers never receive a
    // null view model.
    return Preconditions.checkNotNull(instance.provideViewModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
