/*
 * Creates ENSViewModel objects from a Context. get takes one Context from the provider on each
 * call and passes it to newInstance, which runs the ENSViewModel constructor; newInstance can be
 * called without any provider.
 */
package com.sollanor.pnphub.screens.fragments.ens;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ENSViewModel_Factory implements Factory<ENSViewModel> {
  private final Provider<Context> contextProvider;

  public ENSViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ENSViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static ENSViewModel_Factory create(Provider<Context> contextProvider) {
    return new ENSViewModel_Factory(contextProvider);
  }

  public static ENSViewModel newInstance(Context context) {
    return new ENSViewModel(context);
  }
}
