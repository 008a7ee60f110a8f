/*
 * Builds HelpViewModel instances for Dagger from a single Context provider. get() asks the
 * provider for a Context on every call and passes it to newInstance(), so every call returns a new
 * HelpViewModel. create() only wraps the provider.
 */
package com.sollanor.pnphub.screens.fragments.account.help;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<Context> contextProvider;

  public HelpViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HelpViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<Context> contextProvider) {
    return new HelpViewModel_Factory(contextProvider);
  }

  public static HelpViewModel newInstance(Context context) {
    return new HelpViewModel(context);
  }
}
